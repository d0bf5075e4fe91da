/*
 * Maps an InfractionFlowSource into a DelegatingFlowSource through one method.
 */
package app.sensing;

public interface TripMapper {
    DelegatingFlowSource map(InfractionFlowSource getGprsCfg);
}
