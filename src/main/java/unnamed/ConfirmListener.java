package unnamed;

/**
 * The confirm button of a ConfirmDialog.
 */
public interface ConfirmListener {
    void onConfirm();
}
