/*
 * Carries the options for opening the account screen as a Parcelable. writeToParcel and the
 * private Parcel constructor must keep the same field order: source, flags, requestCode,
 * pendingIntent, then the page name. CREATOR is how Android rebuilds the object from that parcel.
 */
package com.brarofen.account;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动帐号界面的参数。flags 与 requestCode 为 -1 表示不使用。
 */
public class AccountParams implements Parcelable {

  /**
   * 运行帐号SDK的应用类型。
   */
  public enum Type {
    /** The host app that owns the system account. */
    PHOENIX,
    APP
  }

  /**
   * The page is parcelled by its constant name, so renaming a constant breaks reading a parcel
   * written with the old name, because valueOf throws on an unknown name.
   */
  public enum Page {
    TEL_REGISTER
  }

  private String source;
  private int flags = -1;
  private int requestCode = -1;
  private PendingIntent pendingIntent;
  private Page page;

  public AccountParams(String source) {
    this.source = source;
  }

  private AccountParams(Parcel in) {
    source = in.readString();
    flags = in.readInt();
    requestCode = in.readInt();
    pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
    String pageName = in.readString();
    // A null name means no page was set, so null is restored without calling valueOf.
    page = pageName == null ? null : Page.valueOf(pageName);
  }

  public String getSource() {
    return source;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public int getRequestCode() {
    return requestCode;
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  public void setPendingIntent(PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
  }

  public void setPage(Page page) {
    this.page = page;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(source);
    // The parameter flags shadows the field, so this.flags writes the stored value, and the
    // parameter is passed on to the PendingIntent.
    dest.writeInt(this.flags);
    dest.writeInt(requestCode);
    dest.writeParcelable(pendingIntent, flags);
    dest.writeString(page == null ? null : page.name());
  }

  public static final Parcelable.Creator<AccountParams> CREATOR = new Parcelable.Creator<AccountParams>() {
    @Override
    public AccountParams createFromParcel(Parcel in) {
      return new AccountParams(in);
    }

    @Override
    public AccountParams[] newArray(int size) {
      return new AccountParams[size];
    }
  };
}
