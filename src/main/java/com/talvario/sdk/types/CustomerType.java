package com.talvario.sdk.types;

/**
 * The kind of customer the server reports in the profile ("customer_type").
 */
public enum CustomerType {
    VITALITYDRIVE(0),
    INSURANCE(1),
    FLEET(2);

    private final int code;

    CustomerType(int code) {
        this.code = code;
    }

    public static CustomerType getCustomerType(int code) {
        for (CustomerType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return VITALITYDRIVE;
    }

    public static int getCode(CustomerType type) {
        return type.code;
    }
}
