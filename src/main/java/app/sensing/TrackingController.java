/*
 * Declares four commands that control tracking: start, stop, pause and resume.
 */
package app.sensing;

public interface TrackingController {
public abstract void resume();

    public abstract void start();

    public abstract void stop();

    public abstract void pause();
}
