package unnamed;


// SKELETON
public class FeedbackSender {
    public static FeedbackSender getInstance() { return null; }
    public void setCallback(FeedbackCallback a0) { }
    public void send() { }
}
