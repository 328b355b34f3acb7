package unnamed;

/**
 * The confirm callback of the app's tip dialogs (FirstStartDialog, the album's permission tip).
 */
public interface AgreeListener {
    void onAgree();
}
