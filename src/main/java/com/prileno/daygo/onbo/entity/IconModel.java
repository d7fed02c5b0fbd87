/*
 * LitePal-persisted entity for an app icon entry that can also be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order: name, title, Package, icon, a flag byte plus optional id, mainAct, then uid.
 * The public fields img and imgPath are not written to the parcel, so after a round trip they come
 * back as 0 and null. CREATOR is the hook the Android Parcel system uses to rebuild instances and
 * arrays.
 */
package com.prileno.daygo.onbo.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class IconModel extends LitePalSupport implements Parcelable {

    private String name;
    private String title;
    private String Package;
    private Bitmap icon;
    private Long id;
    private String mainAct;
    public int img;
    private int uid;
    public String imgPath;

    public IconModel() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; any reordering on one side
     * alone would shift every later value.
     */
    protected IconModel(Parcel in) {
        name = in.readString();
        title = in.readString();
        Package = in.readString();
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        // A zero flag byte means id was null and no long follows; otherwise the next long is the
        // id.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        mainAct = in.readString();
        uid = in.readInt();
    }

    public static final Creator<IconModel> CREATOR = new Creator<IconModel>() {
        @Override
        public IconModel createFromParcel(Parcel in) {
            return new IconModel(in);
        }

        @Override
        public IconModel[] newArray(int size) {
            return new IconModel[size];
        }
    };

    public Bitmap getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getMainAct() {
        return mainAct;
    }

    public String getName() {
        return name;
    }

    public String getPackage() {
        return Package;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMainAct(String mainAct) {
        this.mainAct = mainAct;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage(String aPackage) {
        Package = aPackage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(Package);
        dest.writeParcelable(icon, flags);
        // id is a nullable Long, so a presence byte comes first. For example, a null id writes 0
        // alone, and id 42 writes 1 followed by the long 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(mainAct);
        dest.writeInt(uid);
    }
}
