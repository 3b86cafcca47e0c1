package unnamed;

/**
 * State changes of the play screen that its parts report.
 */
public interface PlayStateListener {
	/** count videos have been played on the screen so far. */
	public abstract void onRelateCountChanged(int count);

	public abstract void onRelateEmpty();

	/** The screen should close when finish is true. */
	public abstract void onExitRequested(boolean finish);
}
