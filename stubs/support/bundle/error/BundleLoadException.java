// Stand-in for the plugin runtime's bundle load error (not in this tree).
package support.bundle.error;

public class BundleLoadException extends Exception {
    private final Throwable nested;

    public BundleLoadException(String message, Throwable nested) {
        super(message);
        this.nested = nested;
    }

    public Throwable getNestedException() {
        return nested;
    }
}
