/*
 * Describes one server request and is built with chained setters. As a Parcelable, it writes seven
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. Context
 * and connectionCallback are not written, so an object rebuilt from a parcel has both as null. The
 * perPage and page constants are not written either; they come from their initialisers on every
 * instance.
 */
package com.ixvinia.wallpaper.ObjectUtil;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.InterfaceUtil.ConnectionCallback;

/**
 * Describes one request to the server. It travels to the background services as a parcel, without
 * its context and callback.
 */
public class RequestObject implements Parcelable {
    /**
     * Not written to the parcel, since a Context is not Parcelable. It exists only on the object
     * that was built in-process.
     */
    private Context context;
    private String serverUrl;
    private String requestType;
    private Constant.CONNECTION connection;
    /**
     * Also left out of the parcel, so a receiver rebuilt from one gets null here.
     */
    private ConnectionCallback connectionCallback;
    private String photoKeyword;
    private String pictureId;
    /**
     * New objects start as true. The parcel carries the flag as a single byte, so its value
     * survives the trip.
     */
    private boolean firstRequest = true;
    private Constant.CONNECTION_TYPE connectionType;
    // Pexels pages: the first one, of 15 photos
    private final int perPage = 15;
    private final int page = 1;

    /**
     * Public no-argument constructor for chained building. CREATOR uses the Parcel constructor
     * below instead.
     */
    public RequestObject() { }

    public Context getContext() {
        return context;
    }

    public RequestObject setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public RequestObject setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getRequestType() {
        return requestType;
    }

    public RequestObject setRequestType(String requestType) {
        this.requestType = requestType;
        return this;
    }

    public Constant.CONNECTION getConnection() {
        return connection;
    }

    public RequestObject setConnection(Constant.CONNECTION connection) {
        this.connection = connection;
        return this;
    }

    public ConnectionCallback getConnectionCallback() {
        return connectionCallback;
    }

    public RequestObject setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
        return this;
    }

    public String getPhotoKeyword() {
        return photoKeyword;
    }

    public RequestObject setPhotoKeyword(String photoKeyword) {
        this.photoKeyword = photoKeyword;
        return this;
    }

    public String getPictureId() {
        return pictureId;
    }

    public RequestObject setPictureId(String pictureId) {
        this.pictureId = pictureId;
        return this;
    }

    public boolean isFirstRequest() {
        return firstRequest;
    }

    public RequestObject setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
        return this;
    }

    public Constant.CONNECTION_TYPE getConnectionType() {
        return connectionType;
    }

    public RequestObject setConnectionType(Constant.CONNECTION_TYPE connectionType) {
        this.connectionType = connectionType;
        return this;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getPage() {
        return page;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * one side without the other makes later reads pick up the wrong values.
     */
    protected RequestObject(Parcel in) {
        serverUrl = in.readString();
        requestType = in.readString();
        // The enums travel as Serializable and are cast back to their enum types.
        connection = (Constant.CONNECTION) in.readSerializable();
        photoKeyword = in.readString();
        pictureId = in.readString();
        // Any non-zero byte means true; writeToParcel only writes 1 or 0.
        firstRequest = in.readByte() != 0;
        connectionType = (Constant.CONNECTION_TYPE) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, with the two enums and the boolean byte between them. The read side
        // must follow this same sequence.
        dest.writeString(serverUrl);
        dest.writeString(requestType);
        dest.writeSerializable(connection);
        dest.writeString(photoKeyword);
        dest.writeString(pictureId);
        dest.writeByte((byte) (firstRequest ? 1 : 0));
        dest.writeSerializable(connectionType);
    }

    /**
     * The static CREATOR field that the Parcelable contract requires. Android uses it to rebuild
     * the object and arrays of it when a parcel is read.
     */
    public static final Creator<RequestObject> CREATOR = new Creator<RequestObject>() {
        @Override
        public RequestObject createFromParcel(Parcel in) {
            return new RequestObject(in);
        }

        @Override
        public RequestObject[] newArray(int size) {
            return new RequestObject[size];
        }
    };
}
