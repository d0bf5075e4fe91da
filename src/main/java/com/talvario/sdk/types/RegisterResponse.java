/*
 * Passes T on to LoginRegisterResponse unchanged and adds no fields.
 */
package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/register.
 */
public class RegisterResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
    public RegisterResponse() {
    }
}
