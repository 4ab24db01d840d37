/*
 * Rebuilds a FolderModel from a Parcel through its protected constructor, which is reachable from
 * this package, and allocates typed arrays for Parcelable.
 */
package net.ralnotia.inote.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FolderModelCreator implements Parcelable.Creator<FolderModel> {
    @Override
    public FolderModel createFromParcel(final Parcel in) {
        final FolderModel model = new FolderModel(in);
        return model;
    }

    @Override
    public FolderModel[] newArray(final int size) {
        return new FolderModel[size];
    }
}
