package app.motion;

public final class HelperLayout {

    /**
     * Implemented by the helpers that a layout tells of its motion.
     */
    public interface Listener {
        void a();

        void b();
    }
}
