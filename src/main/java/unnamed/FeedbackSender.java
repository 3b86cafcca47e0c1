/*
 * Uploads the feedback records stored in FeedbackDao one POST at a time, as a chain. send loads
 * all records, sendFrom starts a SubmitRequest for one index, and on success that request deletes
 * its record and calls sendFrom for the next index. The chain ends with onSendFinished(true) once
 * the index passes the end of the list, or with onSendFinished(false) at the first failed or
 * unauthorized request, leaving the unsent records stored. The single instance holds one callback,
 * which must be set before send.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.belvilor.android.framework.lib.StringRequestWrapper;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.model.Feedback;

import java.util.List;

/**
 * Sends the stored feedback records to the server one after another, deleting each once sent; a
 * failed send keeps the rest for the next send.
 */
public class FeedbackSender {

    private static final FeedbackSender INSTANCE = new FeedbackSender();

    private FeedbackCallback callback;

    public static FeedbackSender getInstance() {
        return INSTANCE;
    }

    public void setCallback(FeedbackCallback callback) {
        this.callback = callback;
    }

    public void send() {
        // The callback is read once here and carried through the whole chain, so replacing it
        // during a send affects only later sends.
        sendFrom(DaoManager.getDao(FeedbackDao.class).getAll(), 0, callback);
    }

    private void sendFrom(List<Feedback> records, int index, FeedbackCallback finishCallback) {
        // An empty store reports success at once, without any request.
        if (index >= records.size()) {
            finishCallback.onSendFinished(true);
            return;
        }
        new SubmitRequest(records, index, finishCallback).start(Request.Method.POST);
    }

    /**
     * Posts one record.
     */
    private class SubmitRequest extends StringRequestWrapper {
        final List<Feedback> records;
        final int index;
        final FeedbackCallback finishCallback;

        SubmitRequest(List<Feedback> records, int index, FeedbackCallback finishCallback) {
            this.records = records;
            this.index = index;
            this.finishCallback = finishCallback;
        }

        @Override
        protected String generalUrl() {
            return "http://api.example/v4/feedback/submit.json";
        }

        @Override
        protected ArrayMap<String, String> getPostParams() {
            Feedback feedback = records.get(index);
            ArrayMap<String, String> params = new ArrayMap<String, String>();
            params.put("info", feedback.info);
            params.put("feedbackType", String.valueOf(feedback.feedbackType));
            params.put("pageSource", feedback.pageSource);
            return params;
        }

        @Override
        protected void onSuccess(String response) {
            // A record is deleted only after the server has answered, so a failure keeps it for
            // the next send.
            DaoManager.getDao(FeedbackDao.class).delete(records.get(index));
            sendFrom(records, index + 1, finishCallback);
        }

        @Override
        protected void onError(int errorCode, VolleyError error) {
            // No later records are tried after a failure.
            finishCallback.onSendFinished(false);
        }

        @Override
        protected void onAuthFailure(int errorCode) {
            // An auth failure is reported as a failed send.
            onError(errorCode, null);
        }
    }
}
