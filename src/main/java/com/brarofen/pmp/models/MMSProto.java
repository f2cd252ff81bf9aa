/*
 * Defines four protocol-buffer lite message types and their builders: MMSs wraps a repeated list
 * of MMS, and each MMS carries integer scalars and a string plus repeated MMSAddr and MMSPart
 * sub-messages. Every static parseFrom or parseDelimitedFrom creates a builder with newBuilder,
 * feeds the input to its tag-switch mergeFrom, and finishes with buildImpl. Builders record set
 * fields and list ownership in bitField0_, and buildPartial hands values and lists to a new
 * message, translating the bits into the message's own layout. Serialization calls
 * getSerializedSize first, then writeTo emits each present field in ascending field-number order.
 */
package com.brarofen.pmp.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Holds no fields or methods of its own; it only groups the four nested message classes, their
 * builders and their empty OrBuilder interfaces under one outer name.
 */
public final class MMSProto {
  /**
   * Message with no setters whose single field is the repeated MMS list, encoded as field 1;
   * instances come from Builder.buildPartial or are the shared default instance built in the
   * static block.
   */
  public static final class MMSs extends GeneratedMessageLite
      implements com.brarofen.pmp.models.MMSProto.MMSsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Only hands the builder to the library base class; Builder.buildPartial assigns mms_ right
     * after this constructor returns.
     */
    private MMSs(Builder builder) {
      super(builder);
    }
    // Only used for the default instance.
    private MMSs(boolean noInit) {}

    /**
     * Shared empty MMSs returned by getDefaultInstance; initFields gives it an empty list so
     * getMmsList never yields null on it, and Builder.mergeFrom recognises it by identity.
     */
    private static final com.brarofen.pmp.models.MMSProto.MMSs defaultInstance;
    static {
      defaultInstance = new MMSs(true);
      defaultInstance.initFields();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSs getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public com.brarofen.pmp.models.MMSProto.MMSs getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final int MMS_FIELD_NUMBER = 1;
    /**
     * Assigned only by initFields or Builder.buildPartial; every getter returns or indexes this
     * same list object, which the builder copies before any later add, so it does not change after
     * the build.
     */
    private java.util.List<com.brarofen.pmp.models.MMSProto.MMS> mms_;
    public List<com.brarofen.pmp.models.MMSProto.MMS> getMmsList() {
      return mms_;
    }
    /**
     * Returns the very same list as getMmsList, typed as OrBuilder elements, since MMS implements
     * MMSOrBuilder.
     */
    public List<? extends com.brarofen.pmp.models.MMSProto.MMSOrBuilder>
        getMmsOrBuilderList() {
      return mms_;
    }
    public int getMmsCount() {
      return mms_.size();
    }
    public com.brarofen.pmp.models.MMSProto.MMS getMms(int index) {
      // Out-of-range indexes, including any index on an empty list, throw
      // IndexOutOfBoundsException from List.get.
      return mms_.get(index);
    }
    public com.brarofen.pmp.models.MMSProto.MMSOrBuilder getMmsOrBuilder(
        int index) {
      return mms_.get(index);
    }

    /**
     * Runs only in the static block for the default instance; built messages get mms_ from
     * Builder.buildPartial instead.
     */
    private void initFields() {
      mms_ = java.util.Collections.emptyList();
    }
    /**
     * Cache for isInitialized: -1 means not yet checked, and 1 is the only value ever stored,
     * since MMSs has no required fields.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size caches first, this message's and, via computeMessageSize, each nested
      // MMS's, so writeMessage can emit length prefixes from cached sizes.
      getSerializedSize();
      for (int i = 0; i < mms_.size(); i++) {
        // Each element goes out as its own length-delimited field 1 entry, in list order; an empty
        // list writes zero bytes.
        output.writeMessage(1, mms_.get(i));
      }
    }

    /**
     * -1 marks a size not yet computed; an empty message caches 0 like any other real size,
     * because sizes are never negative.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < mms_.size(); i++) {
        // Per element: 1 tag byte, the varint length of the element's size, then the element
        // itself; an MMS of 5 bytes adds 1 + 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, mms_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Only forwards to the base class; Java serialization writes whatever object this returns in
      // place of the message.
      return super.writeReplace();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starts from an empty builder, so fields absent from data keep their defaults; buildImpl
      // would report an initialization failure as InvalidProtocolBufferException, though
      // isInitialized always returns true here.
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The registry travels into Builder.mergeFrom, which hands it to parseUnknownField and to
      // each nested readMessage.
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Consumes the rest of the stream as one message, with no length prefix; parseDelimitedFrom
      // is the variant for several messages on one stream.
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildImpl();
    }
    /**
     * Returns null rather than an empty message when builder.mergeDelimitedFrom(input) reports false. Every other
     * outcome goes through buildImpl.
     */
    public static com.brarofen.pmp.models.MMSProto.MMSs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Reads from the stream's current position; the tag loop stops at a 0 tag, which marks the
      // end of input or of a limit set on the stream.
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildImpl();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSs.Builder newBuilder() { return Builder.create(); }
    public com.brarofen.pmp.models.MMSProto.MMSs.Builder newBuilderForType() { return newBuilder(); }
    public static com.brarofen.pmp.models.MMSProto.MMSs.Builder newBuilder(com.brarofen.pmp.models.MMSProto.MMSs prototype) {
      // Copies by merging into an empty builder, so a non-empty prototype's list is shared by
      // reference until the new builder first adds to it.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Equivalent to newBuilder(this); later edits on the returned builder leave this message
     * unchanged because its list is copied on write.
     */
    public com.brarofen.pmp.models.MMSProto.MMSs.Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable side of MMSs: collects MMS elements and produces messages through buildPartial,
     * build or buildImpl, and can keep being used after a build.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<com.brarofen.pmp.models.MMSProto.MMSs, Builder>
        implements com.brarofen.pmp.models.MMSProto.MMSsOrBuilder {
      /**
       * Only bit 1 is used, meaning mms_ is a private ArrayList this builder may modify; with it
       * clear the list may be shared and must be copied first.
       */
      private int bitField0_;

      // Construct using com.brarofen.pmp.models.MMSProto.MMSs.newBuilder()
      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder copyBuilder() {
        // buildPartial freezes this builder's list and clears bit 1, so afterwards both builders
        // share one unmodifiable list when it is non-empty, and each copies it on its next addMms.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Builder clone() {
        return copyBuilder();
      }

      /**
       * Starts as the immutable shared empty list, with bit 1 clear.
       */
      private java.util.List<com.brarofen.pmp.models.MMSProto.MMS> mms_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write step: the first call after a share copies the elements into a new ArrayList
       * and sets bit 1; later calls see the bit and keep the same list.
       */
      private void ensureMmsIsMutable() {
        if (!((bitField0_ & 1) == 1)) {
          mms_ = new java.util.ArrayList<com.brarofen.pmp.models.MMSProto.MMS>(mms_);
          bitField0_ |= 1;
         }
      }

      public Builder addMms(com.brarofen.pmp.models.MMSProto.MMS value) {
        // The null check runs before ensureMmsIsMutable, so a rejected value leaves both the list
        // and bit 1 as they were.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMmsIsMutable();
        mms_.add(value);

        return this;
      }

      @Override
      public com.brarofen.pmp.models.MMSProto.MMSs getDefaultInstanceForType() {
        return com.brarofen.pmp.models.MMSProto.MMSs.getDefaultInstance();
      }

      /**
       * Returns the buildPartial result; the check can throw UninitializedMessageException only if
       * isInitialized returns false, which MMSs never does.
       */
      public com.brarofen.pmp.models.MMSProto.MMSs build() {
        com.brarofen.pmp.models.MMSProto.MMSs result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Parse-side variant of build: the same check, but a failure is rethrown as
       * InvalidProtocolBufferException to match the parse methods' declared exception.
       */
      private com.brarofen.pmp.models.MMSProto.MMSs buildImpl() throws com.google.protobuf.InvalidProtocolBufferException {
        com.brarofen.pmp.models.MMSProto.MMSs result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * The message receives the builder's list object itself; wrapping it unmodifiable and
       * clearing bit 1 here is what keeps later addMms calls from reaching an already built
       * message.
       */
      public com.brarofen.pmp.models.MMSProto.MMSs buildPartial() {
        com.brarofen.pmp.models.MMSProto.MMSs result = new com.brarofen.pmp.models.MMSProto.MMSs(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 1) == 1)) {
          mms_ = java.util.Collections.unmodifiableList(mms_);
          bitField0_ = (bitField0_ & ~1);
        }
        result.mms_ = mms_;
        return result;
      }

      public Builder mergeFrom(com.brarofen.pmp.models.MMSProto.MMSs other) {
        // Merging the default instance would add nothing, so the identity check returns early.
        if (other == com.brarofen.pmp.models.MMSProto.MMSs.getDefaultInstance()) return this;
        if (!other.mms_.isEmpty()) {
          // An empty builder adopts other's list by reference and clears bit 1 to mark it shared;
          // otherwise it copies on write and appends, so [a] merged with [b, c] gives [a, b, c].
          if (mms_.isEmpty()) {
            mms_ = other.mms_;
            bitField0_ = (bitField0_ & ~1);
          } else {
            ensureMmsIsMutable();
            mms_.addAll(other.mms_);
          }

        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Always true: MMSs has no required fields, so a builder is buildable at any point.
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          // readTag returns 0 at the end of input or of an enclosing length limit, which is the
          // normal way out of this loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // Tags not listed are passed to parseUnknownField. A false result ends
            // the loop as well.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10; each occurrence appends
            // one MMS, so repeated entries collect in input order.
            case 10: {
              com.brarofen.pmp.models.MMSProto.MMS.Builder subBuilder = com.brarofen.pmp.models.MMSProto.MMS.newBuilder();
              // readMessage reads the length prefix and confines the nested MMS tag loop to that
              // many bytes.
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial takes the nested message as read, without a separate initialization
              // check.
              addMms(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Adds nothing to MessageLiteOrBuilder; the MMSs getters are reachable only through the class
   * types, not through this interface.
   */
  public interface MMSsOrBuilder extends MessageLiteOrBuilder {

  }
  /**
   * Message with no setters holding one record: eight integer scalars, the string sub and the
   * repeated addr and part sub-message lists. Scalars and sub have presence bits; the lists have
   * none and are just empty when absent.
   */
  public static final class MMS extends GeneratedMessageLite
      implements com.brarofen.pmp.models.MMSProto.MMSOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Message bit layout, in field order: 1 id, 2 threadId, 4 date, 8 msgBox, 16 read, 32 mId, 64
     * sub, 128 subCs, 256 otrAtt. The Builder uses other bits for most of the same fields.
     */
    private int bitField0_;

    private MMS(Builder builder) {
      super(builder);
    }
    // Only used for the default instance.
    private MMS(boolean noInit) {}

    /**
     * Shared empty MMS; its static block runs initFields so every field holds 0, an empty list or
     * an empty String, and bitField0_ stays 0, so every has method is false.
     */
    private static final com.brarofen.pmp.models.MMSProto.MMS defaultInstance;
    static {
      defaultInstance = new MMS(true);
      defaultInstance.initFields();
    }

    public static com.brarofen.pmp.models.MMSProto.MMS getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public com.brarofen.pmp.models.MMSProto.MMS getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * Needed because getId reads 0 both when id was never set and when it was set to 0; only the
     * presence bit tells them apart.
     */
    public boolean hasId() {
      return ((bitField0_ & 1) == 1);
    }
    public long getId() {
      return id_;
    }

    public static final int THREAD_ID_FIELD_NUMBER = 2;
    private long threadId_;
    public boolean hasThreadId() {
      return ((bitField0_ & 2) == 2);
    }
    public long getThreadId() {
      return threadId_;
    }

    public static final int ADDR_FIELD_NUMBER = 3;
    /**
     * Same ownership rules as mms_ in MMSs: the shared empty list, a list wrapped unmodifiable by
     * buildPartial, or a list a builder adopted from another message.
     */
    private java.util.List<com.brarofen.pmp.models.MMSProto.MMSAddr> addr_;
    public List<com.brarofen.pmp.models.MMSProto.MMSAddr> getAddrList() {
      return addr_;
    }
    public List<? extends com.brarofen.pmp.models.MMSProto.MMSAddrOrBuilder>
        getAddrOrBuilderList() {
      return addr_;
    }
    public int getAddrCount() {
      return addr_.size();
    }
    public com.brarofen.pmp.models.MMSProto.MMSAddr getAddr(int index) {
      return addr_.get(index);
    }
    public com.brarofen.pmp.models.MMSProto.MMSAddrOrBuilder getAddrOrBuilder(
        int index) {
      return addr_.get(index);
    }

    public static final int PART_FIELD_NUMBER = 4;
    private java.util.List<com.brarofen.pmp.models.MMSProto.MMSPart> part_;
    public List<com.brarofen.pmp.models.MMSProto.MMSPart> getPartList() {
      return part_;
    }
    public List<? extends com.brarofen.pmp.models.MMSProto.MMSPartOrBuilder>
        getPartOrBuilderList() {
      return part_;
    }
    public int getPartCount() {
      return part_.size();
    }
    public com.brarofen.pmp.models.MMSProto.MMSPart getPart(int index) {
      return part_.get(index);
    }
    public com.brarofen.pmp.models.MMSProto.MMSPartOrBuilder getPartOrBuilder(
        int index) {
      return part_.get(index);
    }

    public static final int DATE_FIELD_NUMBER = 5;
    private long date_;
    /**
     * Message bit 4 stands for date; Builder.setDate records it as bit 16 and buildPartial
     * translates.
     */
    public boolean hasDate() {
      return ((bitField0_ & 4) == 4);
    }
    public long getDate() {
      return date_;
    }

    public static final int MSG_BOX_FIELD_NUMBER = 6;
    private int msgBox_;
    public boolean hasMsgBox() {
      return ((bitField0_ & 8) == 8);
    }
    public int getMsgBox() {
      return msgBox_;
    }

    public static final int READ_FIELD_NUMBER = 7;
    private int read_;
    public boolean hasRead() {
      return ((bitField0_ & 16) == 16);
    }
    public int getRead() {
      return read_;
    }

    public static final int M_ID_FIELD_NUMBER = 8;
    private long mId_;
    public boolean hasMId() {
      return ((bitField0_ & 32) == 32);
    }
    public long getMId() {
      return mId_;
    }

    public static final int SUB_FIELD_NUMBER = 9;
    /**
     * Holds either a String or a ByteString. The getters convert on demand and may replace the
     * stored form.
     */
    private java.lang.Object sub_;
    public boolean hasSub() {
      return ((bitField0_ & 64) == 64);
    }
    /**
     * Never returns null: an unset sub holds the empty String from initFields or from the
     * builder's initial value.
     */
    public String getSub() {
      java.lang.Object ref = sub_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the stored bytes only when Internal.isValidUtf8(bs) returns true. Otherwise
        // the bytes stay, and every call decodes them again.
        if (Internal.isValidUtf8(bs)) {
          sub_ = s;
        }
        return s;
      }
    }
    /**
     * Inverse of getSub: a stored String is encoded to UTF-8 and the ByteString kept, so a later
     * size or write call reuses it unless getSub turns it back into a String first.
     */
    private com.google.protobuf.ByteString getSubBytes() {
      java.lang.Object ref = sub_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        sub_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SUB_CS_FIELD_NUMBER = 10;
    private int subCs_;
    public boolean hasSubCs() {
      return ((bitField0_ & 128) == 128);
    }
    public int getSubCs() {
      return subCs_;
    }

    /**
     * The tag for field 38 is 38 << 3 = 304, which needs two varint bytes, so otrAtt costs 2 tag
     * bytes where fields 1 to 10 cost one.
     */
    public static final int OTR_ATT_FIELD_NUMBER = 38;
    private int otrAtt_;
    public boolean hasOtrAtt() {
      return ((bitField0_ & 256) == 256);
    }
    public int getOtrAtt() {
      return otrAtt_;
    }

    /**
     * Used only for the default instance; built messages receive every field, including both
     * lists, from Builder.buildPartial.
     */
    private void initFields() {
      id_ = 0L;
      threadId_ = 0L;
      addr_ = java.util.Collections.emptyList();
      part_ = java.util.Collections.emptyList();
      date_ = 0L;
      msgBox_ = 0;
      read_ = 0;
      mId_ = 0L;
      sub_ = "";
      subCs_ = 0;
      otrAtt_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Run first so every nested MMSAddr and MMSPart has a cached size before its length prefix
      // is written.
      getSerializedSize();
      // Each scalar is written only when its presence bit is set, so an explicit 0 is written
      // while an unset field is not.
      if (((bitField0_ & 1) == 1)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 2) == 2)) {
        output.writeInt64(2, threadId_);
      }
      // Repeated fields 3 and 4 are written per element between threadId and date, keeping
      // ascending field-number order.
      for (int i = 0; i < addr_.size(); i++) {
        output.writeMessage(3, addr_.get(i));
      }
      for (int i = 0; i < part_.size(); i++) {
        output.writeMessage(4, part_.get(i));
      }
      if (((bitField0_ & 4) == 4)) {
        output.writeInt64(5, date_);
      }
      if (((bitField0_ & 8) == 8)) {
        output.writeInt32(6, msgBox_);
      }
      if (((bitField0_ & 16) == 16)) {
        output.writeInt32(7, read_);
      }
      if (((bitField0_ & 32) == 32)) {
        output.writeInt64(8, mId_);
      }
      if (((bitField0_ & 64) == 64)) {
        // getSubBytes may replace the stored String with its UTF-8 ByteString as a side effect of
        // writing.
        output.writeBytes(9, getSubBytes());
      }
      if (((bitField0_ & 128) == 128)) {
        output.writeInt32(10, subCs_);
      }
      if (((bitField0_ & 256) == 256)) {
        output.writeInt32(38, otrAtt_);
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: with only id = 300 set, the size is 1 tag byte plus 2 varint bytes, 3 in all; a
      // negative int64 or int32 value always takes 10 value bytes.
      size = 0;
      if (((bitField0_ & 1) == 1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 2) == 2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, threadId_);
      }
      for (int i = 0; i < addr_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, addr_.get(i));
      }
      for (int i = 0; i < part_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, part_.get(i));
      }
      if (((bitField0_ & 4) == 4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, date_);
      }
      if (((bitField0_ & 8) == 8)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, msgBox_);
      }
      if (((bitField0_ & 16) == 16)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, read_);
      }
      if (((bitField0_ & 32) == 32)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, mId_);
      }
      if (((bitField0_ & 64) == 64)) {
        // Uses the same getSubBytes encoding that writeTo will use, so the cached size and the
        // written bytes agree.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getSubBytes());
      }
      if (((bitField0_ & 128) == 128)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, subCs_);
      }
      if (((bitField0_ & 256) == 256)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(38, otrAtt_);
      }
      // The total is cached after the first call; writeTo and an enclosing message's
      // computeMessageSize then reuse it.
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildImpl();
    }
    /**
     * Reads one varint length prefix and then only that many bytes, so repeated calls on one
     * stream return successive MMS records and null once mergeDelimitedFrom reports false.
     */
    public static com.brarofen.pmp.models.MMSProto.MMS parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMS parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildImpl();
    }

    public static com.brarofen.pmp.models.MMSProto.MMS.Builder newBuilder() { return Builder.create(); }
    public com.brarofen.pmp.models.MMSProto.MMS.Builder newBuilderForType() { return newBuilder(); }
    /**
     * Prototype scalars are copied, and its addr and part lists shared by reference until the new
     * builder first adds to them.
     */
    public static com.brarofen.pmp.models.MMSProto.MMS.Builder newBuilder(com.brarofen.pmp.models.MMSProto.MMS prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public com.brarofen.pmp.models.MMSProto.MMS.Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for MMS with its own bit layout: 1 id, 2 threadId, 4 addr owned, 8 part owned, 16
     * date, 32 msgBox, 64 read, 128 mId, 256 sub, 512 subCs, 1024 otrAtt.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<com.brarofen.pmp.models.MMSProto.MMS, Builder>
        implements com.brarofen.pmp.models.MMSProto.MMSOrBuilder {
      private int bitField0_;

      // Construct using com.brarofen.pmp.models.MMSProto.MMS.newBuilder()
      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * After buildPartial both builders share the frozen non-empty addr and part lists and copy
       * them on their next add; scalars and sub are primitives or immutable objects.
       */
      public Builder copyBuilder() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Builder clone() {
        return copyBuilder();
      }

      private long id_;
      public Builder setId(long value) {
        // Setting a scalar, even to 0, marks it present, so the built message reports hasId true
        // and writes the field.
        bitField0_ |= 1;
        id_ = value;

        return this;
      }

      private long threadId_ ;
      public Builder setThreadId(long value) {
        bitField0_ |= 2;
        threadId_ = value;

        return this;
      }

      /**
       * Shared immutable empty list until ensureAddrIsMutable or mergeFrom replaces it.
       */
      private java.util.List<com.brarofen.pmp.models.MMSProto.MMSAddr> addr_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write for addr_, guarded by bit 4: a list that may be shared is copied into a new
       * ArrayList before the first change.
       */
      private void ensureAddrIsMutable() {
        if (!((bitField0_ & 4) == 4)) {
          addr_ = new java.util.ArrayList<com.brarofen.pmp.models.MMSProto.MMSAddr>(addr_);
          bitField0_ |= 4;
         }
      }

      public Builder addAddr(com.brarofen.pmp.models.MMSProto.MMSAddr value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAddrIsMutable();
        addr_.add(value);

        return this;
      }

      private java.util.List<com.brarofen.pmp.models.MMSProto.MMSPart> part_ = java.util.Collections.emptyList();
      /**
       * Same copy-on-write rule for part_, guarded by bit 8.
       */
      private void ensurePartIsMutable() {
        if (!((bitField0_ & 8) == 8)) {
          part_ = new java.util.ArrayList<com.brarofen.pmp.models.MMSProto.MMSPart>(part_);
          bitField0_ |= 8;
         }
      }

      /**
       * A null part is rejected before ensurePartIsMutable runs, leaving the builder unchanged.
       */
      public Builder addPart(com.brarofen.pmp.models.MMSProto.MMSPart value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePartIsMutable();
        part_.add(value);

        return this;
      }

      private long date_ ;
      public Builder setDate(long value) {
        // Bit 16, not 4: in this builder bits 4 and 8 mark list ownership, so date and the later
        // scalars sit two places higher than in the message.
        bitField0_ |= 16;
        date_ = value;

        return this;
      }

      private int msgBox_ ;
      public Builder setMsgBox(int value) {
        bitField0_ |= 32;
        msgBox_ = value;

        return this;
      }

      private int read_ ;
      public Builder setRead(int value) {
        bitField0_ |= 64;
        read_ = value;

        return this;
      }

      private long mId_ ;
      public Builder setMId(long value) {
        bitField0_ |= 128;
        mId_ = value;

        return this;
      }

      private java.lang.Object sub_ = "";
      /**
       * Null throws before the presence bit is set, so a rejected call leaves the sub presence bit
       * unchanged; the String is kept as is and encoded only when written.
       */
      public Builder setSub(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 256;
        sub_ = value;

        return this;
      }

      private int subCs_ ;
      public Builder setSubCs(int value) {
        bitField0_ |= 512;
        subCs_ = value;

        return this;
      }

      private int otrAtt_ ;
      public Builder setOtrAtt(int value) {
        // Builder bit 1024 becomes message bit 256 in buildPartial.
        bitField0_ |= 1024;
        otrAtt_ = value;

        return this;
      }

      @Override
      public com.brarofen.pmp.models.MMSProto.MMS getDefaultInstanceForType() {
        return com.brarofen.pmp.models.MMSProto.MMS.getDefaultInstance();
      }

      /**
       * Returns the buildPartial result; MMS.isInitialized always returns true, so the exception
       * branch is not reached.
       */
      public com.brarofen.pmp.models.MMSProto.MMS build() {
        com.brarofen.pmp.models.MMSProto.MMS result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Same check as build, rethrown as InvalidProtocolBufferException for the parse methods.
       */
      private com.brarofen.pmp.models.MMSProto.MMS buildImpl() throws com.google.protobuf.InvalidProtocolBufferException {
        com.brarofen.pmp.models.MMSProto.MMS result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Example: after setId and setSub the builder bits are 1 | 256 = 257, and the steps below
       * give message bits 1 | 64 = 65, so only hasId and hasSub are true.
       */
      public com.brarofen.pmp.models.MMSProto.MMS buildPartial() {
        com.brarofen.pmp.models.MMSProto.MMS result = new com.brarofen.pmp.models.MMSProto.MMS(this);
        // Snapshot taken before the list steps clear bits 4 and 8 in bitField0_; all scalar
        // presence is read from it.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        // Values are copied even when absent, so an unset field carries the builder's default of 0
        // or the empty String.
        result.id_ = id_;
        if (((from_bitField0_ & 2) == 2)) {
          to_bitField0_ |= 2;
        }
        result.threadId_ = threadId_;
        // Freezes addr_ only when this builder owns it; a list adopted from another message is
        // passed on as it came.
        if (((bitField0_ & 4) == 4)) {
          addr_ = java.util.Collections.unmodifiableList(addr_);
          bitField0_ = (bitField0_ & ~4);
        }
        result.addr_ = addr_;
        if (((bitField0_ & 8) == 8)) {
          part_ = java.util.Collections.unmodifiableList(part_);
          bitField0_ = (bitField0_ & ~8);
        }
        result.part_ = part_;
        if (((from_bitField0_ & 16) == 16)) {
          to_bitField0_ |= 4;
        }
        result.date_ = date_;
        if (((from_bitField0_ & 32) == 32)) {
          to_bitField0_ |= 8;
        }
        result.msgBox_ = msgBox_;
        if (((from_bitField0_ & 64) == 64)) {
          to_bitField0_ |= 16;
        }
        result.read_ = read_;
        if (((from_bitField0_ & 128) == 128)) {
          to_bitField0_ |= 32;
        }
        result.mId_ = mId_;
        if (((from_bitField0_ & 256) == 256)) {
          to_bitField0_ |= 64;
        }
        result.sub_ = sub_;
        if (((from_bitField0_ & 512) == 512)) {
          to_bitField0_ |= 128;
        }
        result.subCs_ = subCs_;
        if (((from_bitField0_ & 1024) == 1024)) {
          to_bitField0_ |= 256;
        }
        result.otrAtt_ = otrAtt_;
        // The message gets only the translated scalar bits; the list ownership bits 4 and 8 never
        // reach it.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Scalars present in other overwrite this builder's values and absent ones leave them alone,
       * while lists concatenate. Example: this has date 5, other has date 9 and id 2, so the
       * result has date 9 and id 2.
       */
      public Builder mergeFrom(com.brarofen.pmp.models.MMSProto.MMS other) {
        if (other == com.brarofen.pmp.models.MMSProto.MMS.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasThreadId()) {
          setThreadId(other.getThreadId());
        }
        if (!other.addr_.isEmpty()) {
          // An empty addr_ adopts other's list by reference and clears bit 4, so the next addAddr
          // copies it; otherwise the elements are appended.
          if (addr_.isEmpty()) {
            addr_ = other.addr_;
            bitField0_ = (bitField0_ & ~4);
          } else {
            ensureAddrIsMutable();
            addr_.addAll(other.addr_);
          }

        }
        if (!other.part_.isEmpty()) {
          if (part_.isEmpty()) {
            part_ = other.part_;
            bitField0_ = (bitField0_ & ~8);
          } else {
            ensurePartIsMutable();
            part_.addAll(other.part_);
          }

        }
        if (other.hasDate()) {
          setDate(other.getDate());
        }
        if (other.hasMsgBox()) {
          setMsgBox(other.getMsgBox());
        }
        if (other.hasRead()) {
          setRead(other.getRead());
        }
        if (other.hasMId()) {
          setMId(other.getMId());
        }
        // getSub may decode other's stored bytes and, depending on Internal.isValidUtf8, store the String back into
        // other.
        if (other.hasSub()) {
          setSub(other.getSub());
        }
        if (other.hasSubCs()) {
          setSubCs(other.getSubCs());
        }
        if (other.hasOtrAtt()) {
          setOtrAtt(other.getOtrAtt());
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Tags are (field << 3) | wire type: 8 is field 1 varint, 26 field 3 length-delimited, 304
        // field 38 varint. A repeated scalar keeps its last value, while addr and part entries
        // append.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            // Uses builder bit 1; the message bit is set later by buildPartial.
            case 8: {
              bitField0_ |= 1;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 2;
              threadId_ = input.readInt64();
              break;
            }
            case 26: {
              // A nested MMSAddr is read within its length prefix into a fresh builder, then
              // appended through addAddr, which makes addr_ mutable first.
              com.brarofen.pmp.models.MMSProto.MMSAddr.Builder subBuilder = com.brarofen.pmp.models.MMSProto.MMSAddr.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addAddr(subBuilder.buildPartial());
              break;
            }
            case 34: {
              com.brarofen.pmp.models.MMSProto.MMSPart.Builder subBuilder = com.brarofen.pmp.models.MMSProto.MMSPart.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addPart(subBuilder.buildPartial());
              break;
            }
            case 40: {
              // Field 5 arrives as tag 40 and sets builder bit 16, translated to message bit 4 by
              // buildPartial.
              bitField0_ |= 16;
              date_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 32;
              msgBox_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 64;
              read_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 128;
              mId_ = input.readInt64();
              break;
            }
            case 74: {
              bitField0_ |= 256;
              // The value from input.readBytes() is stored unchanged. getSub and getSubBytes accept either
              // stored form.
              sub_ = input.readBytes();
              break;
            }
            case 80: {
              bitField0_ |= 512;
              subCs_ = input.readInt32();
              break;
            }
            // Tag 304 is field 38 with wire type 0; readTag returns it as one int even though it
            // took two bytes on the wire.
            case 304: {
              bitField0_ |= 1024;
              otrAtt_ = input.readInt32();
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Empty like MMSsOrBuilder; the MMS getters are only on the class.
   */
  public interface MMSOrBuilder extends MessageLiteOrBuilder {

  }
  /**
   * Message with no setters for one part: id, mid and seq plus the strings ct, name, chset and
   * text. Builder and message share one bit layout, 1 id up to 64 text, so buildPartial copies
   * each bit to the same position.
   */
  public static final class MMSPart extends GeneratedMessageLite
      implements com.brarofen.pmp.models.MMSProto.MMSPartOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;

    private MMSPart(Builder builder) {
      super(builder);
    }
    // Only used for the default instance.
    private MMSPart(boolean noInit) {}

    private static final com.brarofen.pmp.models.MMSProto.MMSPart defaultInstance;
    static {
      defaultInstance = new MMSPart(true);
      // initFields leaves every field at 0 or the empty String, with no presence bit set.
      defaultInstance.initFields();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSPart getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public com.brarofen.pmp.models.MMSProto.MMSPart getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 1) == 1);
    }
    public long getId() {
      return id_;
    }

    public static final int MID_FIELD_NUMBER = 2;
    private long mid_ ;
    /**
     * Like hasId, distinguishes an unset mid from one explicitly set to 0.
     */
    public boolean hasMid() {
      return ((bitField0_ & 2) == 2);
    }
    public long getMid() {
      return mid_;
    }

    public static final int SEQ_FIELD_NUMBER = 3;
    private int seq_ ;
    public boolean hasSeq() {
      return ((bitField0_ & 4) == 4);
    }
    public int getSeq() {
      return seq_;
    }

    public static final int CT_FIELD_NUMBER = 4;
    /**
     * ct_, name_, chset_ and text_ each hold a String or a ByteString and follow the same conversion
     * rules as sub_ in MMS.
     */
    private java.lang.Object ct_;
    public boolean hasCt() {
      return ((bitField0_ & 8) == 8);
    }
    public String getCt() {
      java.lang.Object ref = ct_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only when Internal.isValidUtf8(bs) returns true. Otherwise each call decodes
        // again.
        if (Internal.isValidUtf8(bs)) {
          ct_ = s;
        }
        return s;
      }
    }
    /**
     * Stores the UTF-8 encoding in place of the String; getSerializedSize and writeTo both call
     * it, so when nothing calls getCt between them the second call reuses the stored ByteString.
     */
    private com.google.protobuf.ByteString getCtBytes() {
      java.lang.Object ref = ct_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        ct_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 5;
    private java.lang.Object name_;
    public boolean hasName() {
      return ((bitField0_ & 16) == 16);
    }
    public String getName() {
      java.lang.Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          name_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getNameBytes() {
      java.lang.Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int CHSET_FIELD_NUMBER = 6;
    private java.lang.Object chset_;
    public boolean hasChset() {
      return ((bitField0_ & 32) == 32);
    }
    public String getChset() {
      java.lang.Object ref = chset_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          chset_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getChsetBytes() {
      java.lang.Object ref = chset_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        chset_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * The tag is (14 << 3) | 2 = 114, still below 128, so text costs one tag byte plus its length
     * prefix and bytes.
     */
    public static final int TEXT_FIELD_NUMBER = 14;
    private java.lang.Object text_;
    public boolean hasText() {
      return ((bitField0_ & 64) == 64);
    }
    public String getText() {
      java.lang.Object ref = text_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          text_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getTextBytes() {
      java.lang.Object ref = text_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        text_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Only the default instance is filled here; built parts take every field from
     * Builder.buildPartial.
     */
    private void initFields() {
      id_ = 0L;
      mid_ = 0L;
      seq_ = 0;
      ct_ = "";
      name_ = "";
      chset_ = "";
      text_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fills the size cache first, which also turns any present String field into its ByteString
      // form.
      getSerializedSize();
      if (((bitField0_ & 1) == 1)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 2) == 2)) {
        output.writeInt64(2, mid_);
      }
      if (((bitField0_ & 4) == 4)) {
        output.writeInt32(3, seq_);
      }
      if (((bitField0_ & 8) == 8)) {
        output.writeBytes(4, getCtBytes());
      }
      if (((bitField0_ & 16) == 16)) {
        output.writeBytes(5, getNameBytes());
      }
      if (((bitField0_ & 32) == 32)) {
        output.writeBytes(6, getChsetBytes());
      }
      // text is written last since field 14 has the highest number.
      if (((bitField0_ & 64) == 64)) {
        output.writeBytes(14, getTextBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 1) == 1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 2) == 2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, mid_);
      }
      if (((bitField0_ & 4) == 4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, seq_);
      }
      // Example: a ct of 10 UTF-8 bytes adds 1 tag byte + 1 length byte + 10 = 12.
      if (((bitField0_ & 8) == 8)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getCtBytes());
      }
      if (((bitField0_ & 16) == 16)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getNameBytes());
      }
      if (((bitField0_ & 32) == 32)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getChsetBytes());
      }
      if (((bitField0_ & 64) == 64)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(14, getTextBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Fields with tags the builder does not list go to parseUnknownField and appear in no
      // getter.
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildImpl();
    }
    /**
     * Returns null when mergeDelimitedFrom reports false, as the MMS and MMSs versions do;
     * otherwise reads exactly one length-prefixed part.
     */
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSPart parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildImpl();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSPart.Builder newBuilder() { return Builder.create(); }
    public com.brarofen.pmp.models.MMSProto.MMSPart.Builder newBuilderForType() { return newBuilder(); }
    public static com.brarofen.pmp.models.MMSProto.MMSPart.Builder newBuilder(com.brarofen.pmp.models.MMSProto.MMSPart prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public com.brarofen.pmp.models.MMSProto.MMSPart.Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for MMSPart; with no repeated fields, bitField0_ holds presence bits only.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<com.brarofen.pmp.models.MMSProto.MMSPart, Builder>
        implements com.brarofen.pmp.models.MMSProto.MMSPartOrBuilder {
      private int bitField0_;

      // Construct using com.brarofen.pmp.models.MMSProto.MMSPart.newBuilder()
      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * MMSPart has no lists, so the copy shares only primitives and immutable String or
       * ByteString values with this builder.
       */
      public Builder copyBuilder() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Builder clone() {
        return copyBuilder();
      }

      private long id_;
      public Builder setId(long value) {
        bitField0_ |= 1;
        id_ = value;

        return this;
      }

      private long mid_ ;
      public Builder setMid(long value) {
        bitField0_ |= 2;
        mid_ = value;

        return this;
      }

      private int seq_ ;
      /**
       * Bit 4 marks seq as set, even for 0.
       */
      public Builder setSeq(int value) {
        bitField0_ |= 4;
        seq_ = value;

        return this;
      }

      private java.lang.Object ct_ = "";
      /**
       * Null throws before bit 8 is set; the String is stored as is and encoded only when written.
       */
      public Builder setCt(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 8;
        ct_ = value;

        return this;
      }

      private java.lang.Object name_ = "";
      public Builder setName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 16;
        name_ = value;

        return this;
      }

      private java.lang.Object chset_ = "";
      public Builder setChset(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 32;
        chset_ = value;

        return this;
      }

      private java.lang.Object text_ = "";
      public Builder setText(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 64;
        text_ = value;

        return this;
      }

      @Override
      public com.brarofen.pmp.models.MMSProto.MMSPart getDefaultInstanceForType() {
        return com.brarofen.pmp.models.MMSProto.MMSPart.getDefaultInstance();
      }

      public com.brarofen.pmp.models.MMSProto.MMSPart build() {
        com.brarofen.pmp.models.MMSProto.MMSPart result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      private com.brarofen.pmp.models.MMSProto.MMSPart buildImpl() throws com.google.protobuf.InvalidProtocolBufferException {
        com.brarofen.pmp.models.MMSProto.MMSPart result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Bits map one to one: builder bits 1 | 8 = 9 for id and ct become message bits 9.
       */
      public com.brarofen.pmp.models.MMSProto.MMSPart buildPartial() {
        com.brarofen.pmp.models.MMSProto.MMSPart result = new com.brarofen.pmp.models.MMSProto.MMSPart(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 2) == 2)) {
          to_bitField0_ |= 2;
        }
        result.mid_ = mid_;
        if (((from_bitField0_ & 4) == 4)) {
          to_bitField0_ |= 4;
        }
        result.seq_ = seq_;
        if (((from_bitField0_ & 8) == 8)) {
          to_bitField0_ |= 8;
        }
        result.ct_ = ct_;
        if (((from_bitField0_ & 16) == 16)) {
          to_bitField0_ |= 16;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 32) == 32)) {
          to_bitField0_ |= 32;
        }
        result.chset_ = chset_;
        if (((from_bitField0_ & 64) == 64)) {
          to_bitField0_ |= 64;
        }
        result.text_ = text_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Reading other's strings through getCt, getName, getChset and getText may store decoded
       * Strings back into other.
       */
      public Builder mergeFrom(com.brarofen.pmp.models.MMSProto.MMSPart other) {
        if (other == com.brarofen.pmp.models.MMSProto.MMSPart.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasMid()) {
          setMid(other.getMid());
        }
        if (other.hasSeq()) {
          setSeq(other.getSeq());
        }
        if (other.hasCt()) {
          setCt(other.getCt());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasChset()) {
          setChset(other.getChset());
        }
        if (other.hasText()) {
          setText(other.getText());
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // A tag of 0 or a false result from parseUnknownField ends the loop. Each scalar tag overwrites any
        // earlier value.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              bitField0_ |= 1;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 2;
              mid_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 4;
              seq_ = input.readInt32();
              break;
            }
            // Tag 34 is field 4 length-delimited; the bytes are kept raw and decoded by getCt only
            // when read.
            case 34: {
              bitField0_ |= 8;
              ct_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 16;
              name_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 32;
              chset_ = input.readBytes();
              break;
            }
            // Tag 114 = (14 << 3) | 2, the text field.
            case 114: {
              bitField0_ |= 64;
              text_ = input.readBytes();
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Empty interface, as for the other messages.
   */
  public interface MMSPartOrBuilder extends MessageLiteOrBuilder {

  }
  /**
   * Message with no setters for one address: id, msgId and contactId as int64, the string address,
   * and type and charset as int32. Builder and message share bits 1 id through 32 charset.
   */
  public static final class MMSAddr extends GeneratedMessageLite
      implements com.brarofen.pmp.models.MMSProto.MMSAddrOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;

    private MMSAddr(Builder builder) {
      super(builder);
    }
    // Only used for the default instance.
    private MMSAddr(boolean noInit) {}

    private static final com.brarofen.pmp.models.MMSProto.MMSAddr defaultInstance;
    static {
      defaultInstance = new MMSAddr(true);
      defaultInstance.initFields();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSAddr getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public com.brarofen.pmp.models.MMSProto.MMSAddr getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 1) == 1);
    }
    public long getId() {
      return id_;
    }

    public static final int MSG_ID_FIELD_NUMBER = 2;
    private long msgId_ ;
    public boolean hasMsgId() {
      return ((bitField0_ & 2) == 2);
    }
    public long getMsgId() {
      return msgId_;
    }

    public static final int CONTACT_ID_FIELD_NUMBER = 3;
    private long contactId_ ;
    public boolean hasContactId() {
      return ((bitField0_ & 4) == 4);
    }
    public long getContactId() {
      return contactId_;
    }

    public static final int ADDRESS_FIELD_NUMBER = 4;
    private java.lang.Object address_;
    public boolean hasAddress() {
      return ((bitField0_ & 8) == 8);
    }
    public String getAddress() {
      java.lang.Object ref = address_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The String replaces the stored bytes only when Internal.isValidUtf8(bs) returns true.
        if (Internal.isValidUtf8(bs)) {
          address_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a stored String to UTF-8 and keeps the ByteString for the next size or write call.
     */
    private com.google.protobuf.ByteString getAddressBytes() {
      java.lang.Object ref = address_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        address_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 5;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 16) == 16);
    }
    public int getType() {
      return type_;
    }

    public static final int CHARSET_FIELD_NUMBER = 6;
    private int charset_;
    public boolean hasCharset() {
      return ((bitField0_ & 32) == 32);
    }
    public int getCharset() {
      return charset_;
    }

    /**
     * Default instance only: all numbers 0 and address the empty String.
     */
    private void initFields() {
      id_ = 0L;
      msgId_ = 0L;
      contactId_ = 0L;
      address_ = "";
      type_ = 0;
      charset_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Size cache first; when address is present this also switches address_ to its ByteString
      // form.
      getSerializedSize();
      if (((bitField0_ & 1) == 1)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 2) == 2)) {
        output.writeInt64(2, msgId_);
      }
      if (((bitField0_ & 4) == 4)) {
        output.writeInt64(3, contactId_);
      }
      if (((bitField0_ & 8) == 8)) {
        output.writeBytes(4, getAddressBytes());
      }
      if (((bitField0_ & 16) == 16)) {
        output.writeInt32(5, type_);
      }
      if (((bitField0_ & 32) == 32)) {
        output.writeInt32(6, charset_);
      }
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: with only contactId = 7 and type = 1 set, each costs 1 tag byte + 1 value byte,
      // so the size is 4.
      size = 0;
      if (((bitField0_ & 1) == 1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 2) == 2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, msgId_);
      }
      if (((bitField0_ & 4) == 4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, contactId_);
      }
      if (((bitField0_ & 8) == 8)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getAddressBytes());
      }
      if (((bitField0_ & 16) == 16)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, type_);
      }
      if (((bitField0_ & 32) == 32)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, charset_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Returns null when mergeDelimitedFrom reports false, otherwise one length-prefixed address.
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildImpl();
      } else {
        return null;
      }
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildImpl();
    }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildImpl();
    }

    public static com.brarofen.pmp.models.MMSProto.MMSAddr.Builder newBuilder() { return Builder.create(); }
    public com.brarofen.pmp.models.MMSProto.MMSAddr.Builder newBuilderForType() { return newBuilder(); }
    public static com.brarofen.pmp.models.MMSProto.MMSAddr.Builder newBuilder(com.brarofen.pmp.models.MMSProto.MMSAddr prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public com.brarofen.pmp.models.MMSProto.MMSAddr.Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder for MMSAddr; bitField0_ holds presence bits only, in the message's own layout.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<com.brarofen.pmp.models.MMSProto.MMSAddr, Builder>
        implements com.brarofen.pmp.models.MMSProto.MMSAddrOrBuilder {
      private int bitField0_;

      // Construct using com.brarofen.pmp.models.MMSProto.MMSAddr.newBuilder()
      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder copyBuilder() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Builder clone() {
        return copyBuilder();
      }

      private long id_;
      public Builder setId(long value) {
        bitField0_ |= 1;
        id_ = value;

        return this;
      }

      private long msgId_ ;
      public Builder setMsgId(long value) {
        bitField0_ |= 2;
        msgId_ = value;

        return this;
      }

      private long contactId_ ;
      public Builder setContactId(long value) {
        bitField0_ |= 4;
        contactId_ = value;

        return this;
      }

      private java.lang.Object address_ = "";
      /**
       * Null throws before bit 8 is set; the String is encoded only at write time.
       */
      public Builder setAddress(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 8;
        address_ = value;

        return this;
      }

      private int type_ ;
      public Builder setType(int value) {
        bitField0_ |= 16;
        type_ = value;

        return this;
      }

      private int charset_ ;
      public Builder setCharset(int value) {
        bitField0_ |= 32;
        charset_ = value;

        return this;
      }

      @Override
      public com.brarofen.pmp.models.MMSProto.MMSAddr getDefaultInstanceForType() {
        return com.brarofen.pmp.models.MMSProto.MMSAddr.getDefaultInstance();
      }

      public com.brarofen.pmp.models.MMSProto.MMSAddr build() {
        com.brarofen.pmp.models.MMSProto.MMSAddr result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      private com.brarofen.pmp.models.MMSProto.MMSAddr buildImpl() throws com.google.protobuf.InvalidProtocolBufferException {
        com.brarofen.pmp.models.MMSProto.MMSAddr result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Bits copy straight across, e.g. builder bits 1 | 8 = 9 for id and address stay 9 on the
       * message.
       */
      public com.brarofen.pmp.models.MMSProto.MMSAddr buildPartial() {
        com.brarofen.pmp.models.MMSProto.MMSAddr result = new com.brarofen.pmp.models.MMSProto.MMSAddr(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 1) == 1)) {
          to_bitField0_ |= 1;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 2) == 2)) {
          to_bitField0_ |= 2;
        }
        result.msgId_ = msgId_;
        if (((from_bitField0_ & 4) == 4)) {
          to_bitField0_ |= 4;
        }
        result.contactId_ = contactId_;
        if (((from_bitField0_ & 8) == 8)) {
          to_bitField0_ |= 8;
        }
        result.address_ = address_;
        if (((from_bitField0_ & 16) == 16)) {
          to_bitField0_ |= 16;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 32) == 32)) {
          to_bitField0_ |= 32;
        }
        result.charset_ = charset_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Set fields of other overwrite and unset ones are kept; getAddress may store a decoded
       * String back into other.
       */
      public Builder mergeFrom(com.brarofen.pmp.models.MMSProto.MMSAddr other) {
        if (other == com.brarofen.pmp.models.MMSProto.MMSAddr.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasMsgId()) {
          setMsgId(other.getMsgId());
        }
        if (other.hasContactId()) {
          setContactId(other.getContactId());
        }
        if (other.hasAddress()) {
          setAddress(other.getAddress());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasCharset()) {
          setCharset(other.getCharset());
        }
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // A tag of 0 or a false result from parseUnknownField ends the loop. A scalar seen twice keeps the
        // later value.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            }
            case 8: {
              bitField0_ |= 1;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 2;
              msgId_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 4;
              contactId_ = input.readInt64();
              break;
            }
            // Tag 34 here is field 4, address, kept as raw bytes until getAddress decodes them.
            case 34: {
              bitField0_ |= 8;
              address_ = input.readBytes();
              break;
            }
            // Tag 40 is field 5 as a varint, type.
            case 40: {
              bitField0_ |= 16;
              type_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 32;
              charset_ = input.readInt32();
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Empty interface like the others.
   */
  public interface MMSAddrOrBuilder extends MessageLiteOrBuilder {

  }
}
