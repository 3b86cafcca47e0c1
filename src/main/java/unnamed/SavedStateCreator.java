/*
 * Parcelable creator that rebuilds PageSlidingIndicator.SavedState objects by passing the Parcel
 * to the SavedState constructor, and allocates arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvilor.android.vertical_food.ui.widget.PageSlidingIndicator;

public final class SavedStateCreator implements Parcelable.Creator<PageSlidingIndicator.SavedState> {

    @Override
    public PageSlidingIndicator.SavedState createFromParcel(Parcel in) {
        return new PageSlidingIndicator.SavedState(in);
    }

    @Override
    public PageSlidingIndicator.SavedState[] newArray(int size) {
        return new PageSlidingIndicator.SavedState[size];
    }
}
