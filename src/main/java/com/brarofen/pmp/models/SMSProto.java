/*
 * Defines four immutable protocol buffer lite messages, each with a builder. SMS carries twelve
 * optional numeric and text fields. SMSs is a repeated list of SMS. SimInfo carries three text
 * fields, two of them required. SimInfos is a repeated list of SimInfo. Values enter a builder
 * through setters or its tag-reading mergeFrom loop, and buildPartial copies them into a new
 * message instance. Every static parse helper chains newBuilder, a mergeFrom overload and
 * buildChecked. Output always computes getSerializedSize before writeTo, and both read the same
 * presence mask so that only set or parsed fields are encoded.
 */
package com.brarofen.pmp.models;

/**
 * Holds the message types, their builders and their OrBuilder interfaces as static nested types;
 * it keeps no state of its own.
 */
public final class SMSProto {
  /**
   * Twelve-field message whose values are fixed once buildPartial returns; every field is
   * optional, so isInitialized never rejects an instance.
   */
  public static final class SMS extends
      com.google.protobuf.GeneratedMessageLite
      implements SMSOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance that every getDefaultInstance call returns and that mergeFrom(SMS)
     * compares by identity; its presence mask stays zero, so each has method reports false on it.
     */
    private static final SMS defaultInstance;
    static {
      // The boolean constructor skips builder copying, so initFields must run next to give the
      // text fields their empty-string values instead of null.
      defaultInstance = new SMS(true);
      defaultInstance.initFields();
    }
    
    @Override
    public SMS getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static SMS getDefaultInstance() {
      return defaultInstance;
    }
    
    // Use SMS.newBuilder() to construct.
    private SMS(SMSBuilder builder) {
      // No field is assigned here; buildPartial writes every field and the presence mask directly
      // into the new instance right after this returns.
      super(builder);
    }
    /**
     * Used only to create the default instance; the flag value is ignored.
     */
    private SMS(boolean noInit) {}
    
    /**
     * Presence mask in field-number order, from 0x1 for id up to 0x800 for person. A getter
     * returns the default when its bit is clear, so only the has method tells an unset field apart
     * from one explicitly set to 0 or "".
     */
    private int bitField0_;

    /**
     * The field number also fixes the wire tag matched in SMSBuilder.mergeFrom: (1 << 3) | 0 = 8
     * for this varint field.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getId() {
      return id_;
    }

    public static final int THREAD_ID_FIELD_NUMBER = 2;
    private long threadId_;
    public boolean hasThreadId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getThreadId() {
      return threadId_;
    }

    public static final int ADDRESS_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString, because parsing stores raw bytes; the two accessors
     * below swap the stored form on demand, and any code reading this field must handle both
     * types.
     */
    private java.lang.Object address_;
    public boolean hasAddress() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Decodes stored bytes lazily and caches the decoded String only when the bytes are valid
     * UTF-8. Otherwise the original bytes stay in the field, so re-serialization writes them back
     * unchanged, and each call decodes again with malformed sequences turned into replacement
     * characters.
     */
    public String getAddress() {
      java.lang.Object ref = address_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          address_ = s;
        }
        return s;
      }
    }
    /**
     * Reverse conversion, used only by getSerializedSize and writeTo. Caching the encoded
     * ByteString lets the size pass and the write pass share one encoding. After getAddress has
     * run, the field may switch from bytes to text and back again, and the content stays equal for
     * valid text.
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

    public static final int DATE_FIELD_NUMBER = 4;
    private long date_;
    public boolean hasDate() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getDate() {
      return date_;
    }

    /**
     * An int32 field under tag (5 << 3) | 0 = 40. A negative value is sign-extended to 64 bits on
     * the wire and so costs ten bytes.
     */
    public static final int PROTOCOL_FIELD_NUMBER = 5;
    private int protocol_;
    public boolean hasProtocol() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getProtocol() {
      return protocol_;
    }

    public static final int READ_FIELD_NUMBER = 6;
    private int read_;
    public boolean hasRead() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getRead() {
      return read_;
    }

    public static final int STATUS_FIELD_NUMBER = 7;
    private int status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getStatus() {
      return status_;
    }

    public static final int TYPE_FIELD_NUMBER = 8;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getType() {
      return type_;
    }

    public static final int SUBJECT_FIELD_NUMBER = 9;
    /**
     * Text field under tag (9 << 3) | 2 = 74. It has the same String-or-ByteString storage as
     * address_.
     */
    private java.lang.Object subject_;
    public boolean hasSubject() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    /**
     * After a valid decode the next call returns the cached String without touching the bytes.
     */
    public String getSubject() {
      java.lang.Object ref = subject_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          subject_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getSubjectBytes() {
      java.lang.Object ref = subject_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        subject_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Length-delimited tag for field 10 is (10 << 3) | 2 = 82, matched in the parse loop.
     */
    public static final int BODY_FIELD_NUMBER = 10;
    private java.lang.Object body_;
    public boolean hasBody() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    /**
     * Returns "" both for an unset body and for one explicitly set to ""; check hasBody to tell
     * these apart.
     */
    public String getBody() {
      java.lang.Object ref = body_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          body_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getBodyBytes() {
      java.lang.Object ref = body_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        body_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Tag (11 << 3) | 2 = 90.
     */
    public static final int SERVICE_CENTER_FIELD_NUMBER = 11;
    private java.lang.Object serviceCenter_;
    public boolean hasServiceCenter() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    public String getServiceCenter() {
      java.lang.Object ref = serviceCenter_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          serviceCenter_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getServiceCenterBytes() {
      java.lang.Object ref = serviceCenter_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        serviceCenter_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Last field; tag (12 << 3) | 0 = 96, and presence bit 0x800 is the highest bit used in the
     * mask.
     */
    public static final int PERSON_FIELD_NUMBER = 12;
    private long person_;
    public boolean hasPerson() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getPerson() {
      return person_;
    }
    
    /**
     * Reached only for the default instance. Builder-made instances get every field from
     * buildPartial, whose builder defaults match these values, so unset fields read the same
     * either way.
     */
    private void initFields() {
      id_ = 0L;
      threadId_ = 0L;
      address_ = "";
      date_ = 0L;
      protocol_ = 0;
      read_ = 0;
      status_ = 0;
      type_ = 0;
      subject_ = "";
      body_ = "";
      serviceCenter_ = "";
      person_ = 0L;
    }
    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true. SMS has no required fields, so the
     * first call always stores 1.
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
      // Called for its side effects: it memoizes the size and leaves each set text field cached as
      // a ByteString before any bytes are written. Its return value is discarded.
      getSerializedSize();
      // Fields go out in ascending field-number order and only when their presence bit is set. An
      // id explicitly set to 0 is still written, while an id that was never set is not.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, threadId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAddressBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, date_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, protocol_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, read_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, status_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, type_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getSubjectBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getBodyBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getServiceCenterBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(12, person_);
      }
    }
    
    /**
     * -1 means not yet computed. Caching holds because fields are private and are assigned only
     * inside buildPartial, before the instance escapes.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Example: with only id set to 300, size is 1 tag byte plus 2 varint bytes (0xAC 0x02),
      // which is 3.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, threadId_);
      }
      // A bytes field costs its tag, a length varint and the payload. An address of "abc" adds 1 +
      // 1 + 3 = 5.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getAddressBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, date_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, protocol_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, read_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, status_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, type_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getSubjectBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getBodyBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getServiceCenterBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(12, person_);
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization uses whatever replacement object the base class supplies.
     */
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    

    /**
     * Each parse starts from a fresh builder, so fields missing from the input keep their defaults
     * with presence bits clear. SMS has no required fields, so only malformed input makes these
     * helpers throw.
     */
    public static SMS parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SMS parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    public static SMS parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SMS parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    /**
     * Consumes the stream to its end as one message; to store several messages in one stream, use
     * the delimited helpers instead.
     */
    public static SMS parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SMS parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    /**
     * Reads one varint length prefix and then exactly that many bytes. It returns null rather than
     * throwing when the stream is already at its end, so calling it until it returns null reads
     * back a sequence written with writeDelimitedTo.
     */
    public static SMS parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      SMSBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SMS parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      SMSBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SMS parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SMS parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    
    public static SMSBuilder newBuilder() { return SMSBuilder.create(); }
    public SMSBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields whose presence bits are set in the prototype, through mergeFrom(SMS).
     */
    public static SMSBuilder newBuilder(SMS prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Returns a separate builder; its setters change only the builder, never this message.
     */
    public SMSBuilder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable counterpart of SMS, with the same fields and the same presence-bit layout. One
     * builder can produce several messages, because buildPartial copies values out instead of
     * handing over its own state.
     */
    public static final class SMSBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<SMS, SMSBuilder>
        implements SMSOrBuilder {
      // Construct using SMS.newBuilder()
      private SMSBuilder() {
        initBuilder();
      }
      
      // Nothing to prepare.
      private void initBuilder() {
      }
      
      /**
       * Sole construction path, reached through SMS.newBuilder.
       */
      private static SMSBuilder create() {
        return new SMSBuilder();
      }
      
      /**
       * Takes a snapshot through buildPartial and merges it into a new builder. The clone gets the
       * same values and presence bits, and later setters on either builder do not affect the
       * other.
       */
      @Override
      public SMSBuilder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public SMS getDefaultInstanceForType() {
        return SMS.getDefaultInstance();
      }
      
      /**
       * Would throw the unchecked UninitializedMessageException if required fields were missing.
       * SMS.isInitialized always returns true, so in practice this returns buildPartial's result.
       */
      public SMS build() {
        SMS result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used only by the static parse helpers. It reports the same failure as build, but as the
       * checked InvalidProtocolBufferException those helpers declare.
       */
      private SMS buildChecked() throws com.google.protobuf.InvalidProtocolBufferException {
        SMS result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }
      
      @Override
      public SMS buildPartial() {
        // Copies every field value unconditionally but carries over only the presence bits that
        // are set. Example: after setId(5) alone, the result has id_ 5 and mask 0x1, while
        // hasThreadId() is false and getThreadId() is 0. All copied values are primitives, Strings
        // or ByteStrings, so later builder changes cannot reach the result.
        SMS result = new SMS(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.threadId_ = threadId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.address_ = address_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.date_ = date_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.protocol_ = protocol_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.read_ = read_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.subject_ = subject_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.body_ = body_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.serviceCenter_ = serviceCenter_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.person_ = person_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Overwrites only the fields the other message has set and leaves the rest as they were.
       * Example: a builder holding body "x" merged with a message that has only id 7 ends with
       * body "x" and id 7.
       */
      public SMSBuilder mergeFrom(SMS other) {
        // The default instance has no bits set, so merging it would change nothing; the identity
        // check skips the field-by-field walk.
        if (other == SMS.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasThreadId()) {
          setThreadId(other.getThreadId());
        }
        if (other.hasAddress()) {
          // getAddress may cache the decoded text inside other; the builder keeps it as a String
          // until serialization encodes it again.
          setAddress(other.getAddress());
        }
        if (other.hasDate()) {
          setDate(other.getDate());
        }
        if (other.hasProtocol()) {
          setProtocol(other.getProtocol());
        }
        if (other.hasRead()) {
          setRead(other.getRead());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasSubject()) {
          setSubject(other.getSubject());
        }
        if (other.hasBody()) {
          setBody(other.getBody());
        }
        if (other.hasServiceCenter()) {
          setServiceCenter(other.getServiceCenter());
        }
        if (other.hasPerson()) {
          setPerson(other.getPerson());
        }
        return this;
      }
      
      /**
       * Always true, since SMS declares no required fields.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Reads tags until readTag returns 0 at the end of input. Each tag is (field number << 3) |
       * wire type. If a field number repeats, the later value overwrites the earlier one, so the
       * last occurrence wins.
       */
      @Override
      public SMSBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // Unmatched tags are skipped by parseUnknownField. This includes a known field number
            // sent with another wire type: for example, id sent length-delimited arrives as tag
            // 10, which no case here matches. A false return ends parsing and keeps the fields
            // read so far.
            default: {
              if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                return this;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              id_ = input.readInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              threadId_ = input.readInt64();
              break;
            }
            // Text arrives as raw ByteString with no UTF-8 check; validity is checked only when
            // getAddress is later called on the built message.
            case 26: {
              bitField0_ |= 0x00000004;
              address_ = input.readBytes();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              date_ = input.readInt64();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              protocol_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              read_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              status_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              type_ = input.readInt32();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              subject_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              body_ = input.readBytes();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              serviceCenter_ = input.readBytes();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              person_ = input.readInt64();
              break;
            }
          }
        }
      }
      
      /**
       * Builder-side presence mask, with the same bit layout as SMS.bitField0_. Setters and the
       * parse loop only ever set bits in it.
       */
      private int bitField0_;
      
      private long id_ ;
      /**
       * Sets the presence bit even for 0, so an explicit zero is serialized while an unset id is
       * not.
       */
      public SMSBuilder setId(long value) {
        bitField0_ |= 0x00000001;
        id_ = value;
        
        return this;
      }
      
      private long threadId_ ;
      public SMSBuilder setThreadId(long value) {
        bitField0_ |= 0x00000002;
        threadId_ = value;
        
        return this;
      }
      
      private java.lang.Object address_ = "";
      /**
       * Rejects null up front so that address_ always holds a String or ByteString, which the
       * message accessors cast without checking.
       */
      public SMSBuilder setAddress(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        address_ = value;
        
        return this;
      }
      
      private long date_ ;
      public SMSBuilder setDate(long value) {
        bitField0_ |= 0x00000008;
        date_ = value;
        
        return this;
      }
      
      private int protocol_ ;
      public SMSBuilder setProtocol(int value) {
        bitField0_ |= 0x00000010;
        protocol_ = value;
        
        return this;
      }
      
      private int read_ ;
      public SMSBuilder setRead(int value) {
        bitField0_ |= 0x00000020;
        read_ = value;
        
        return this;
      }
      
      private int status_ ;
      public SMSBuilder setStatus(int value) {
        bitField0_ |= 0x00000040;
        status_ = value;
        
        return this;
      }
      
      private int type_ ;
      public SMSBuilder setType(int value) {
        bitField0_ |= 0x00000080;
        type_ = value;
        
        return this;
      }
      
      private java.lang.Object subject_ = "";
      /**
       * Same null rule as setAddress. An empty string still marks subject as present and is
       * written as a zero-length field.
       */
      public SMSBuilder setSubject(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        subject_ = value;
        
        return this;
      }
      
      private java.lang.Object body_ = "";
      /**
       * After this call the builder holds a String, and conversion to bytes happens on the built
       * message only when it is serialized.
       */
      public SMSBuilder setBody(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        body_ = value;
        
        return this;
      }
      
      private java.lang.Object serviceCenter_ = "";
      /**
       * Null is refused before the mask is touched, so a failed call leaves both the bit and the
       * old value unchanged.
       */
      public SMSBuilder setServiceCenter(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        serviceCenter_ = value;
        
        return this;
      }
      
      private long person_ ;
      /**
       * Sets the highest presence bit, 0x800, which buildPartial copies into the message.
       */
      public SMSBuilder setPerson(long value) {
        bitField0_ |= 0x00000800;
        person_ = value;
        
        return this;
      }
    }
  }
  
  /**
   * Declares no accessors of its own and serves only as the shared supertype that
   * getSmsOrBuilderList and getSmsOrBuilder return.
   */
  public interface SMSOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder{
    
  }
  /**
   * Message with one repeated field 1 of SMS. The list keeps the order in which elements were
   * added or parsed.
   */
  public static final class SMSs extends
      com.google.protobuf.GeneratedMessageLite
      implements SMSsOrBuilder {
    private static final long serialVersionUID = 0L;
    private static final SMSs defaultInstance;
    static {
      // Default instance whose list is the shared immutable empty list set by initFields.
      defaultInstance = new SMSs(true);
      defaultInstance.initFields();
    }
    
    @Override
    public SMSs getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static SMSs getDefaultInstance() {
      return defaultInstance;
    }
    
    // Use SMSs.newBuilder() to construct.
    private SMSs(SMSsBuilder builder) {
      super(builder);
    }
    private SMSs(boolean noInit) {}
    

    public static final int SMS_FIELD_NUMBER = 1;
    /**
     * Read-only in every built instance: buildPartial hands over an unmodifiableList wrapper, the
     * immutable empty list, or a list taken from another built message.
     */
    private java.util.List<com.brarofen.pmp.models.SMSProto.SMS> sms_;
    /**
     * Returns the internal list without copying; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public java.util.List<com.brarofen.pmp.models.SMSProto.SMS> getSmsList() {
      return sms_;
    }
    /**
     * Same list object viewed through a wildcard type, so SMS elements stand in for SMSOrBuilder
     * without a copy.
     */
    public java.util.List<? extends com.brarofen.pmp.models.SMSProto.SMSOrBuilder> 
        getSmsOrBuilderList() {
      return sms_;
    }
    public int getSmsCount() {
      return sms_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getSmsCount() - 1.
     */
    public com.brarofen.pmp.models.SMSProto.SMS getSms(int index) {
      return sms_.get(index);
    }
    public com.brarofen.pmp.models.SMSProto.SMSOrBuilder getSmsOrBuilder(
        int index) {
      return sms_.get(index);
    }
    
    /**
     * Only the default instance passes through here; built instances get their list from
     * buildPartial.
     */
    private void initFields() {
      sms_ = java.util.Collections.emptyList();
    }
    /**
     * No element can be uninitialized because SMS has no required fields, so the first call always
     * caches 1.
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
      // Also memoizes each element's size; writeMessage reads that size to write the length prefix
      // in front of each element.
      getSerializedSize();
      // Each element is written under tag (1 << 3) | 2 = 10 as its own length-prefixed record, one
      // record per element, never packed.
      for (int i = 0; i < sms_.size(); i++) {
        output.writeMessage(1, sms_.get(i));
      }
    }
    
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Example: elements whose own sizes are 3 and 5 add (1 + 1 + 3) + (1 + 1 + 5) = 12. An empty
      // list gives 0, so an empty SMSs serializes to zero bytes.
      for (int i = 0; i < sms_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, sms_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    

    /**
     * isInitialized always returns true for SMSs, so these helpers throw only for malformed or
     * truncated input.
     */
    public static SMSs parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SMSs parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    public static SMSs parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SMSs parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    public static SMSs parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SMSs parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    /**
     * Returns null at end of stream, as for SMS, which makes it usable as the end condition of a
     * read loop.
     */
    public static SMSs parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      SMSsBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SMSs parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      SMSsBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SMSs parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SMSs parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    
    public static SMSsBuilder newBuilder() { return SMSsBuilder.create(); }
    public SMSsBuilder newBuilderForType() { return newBuilder(); }
    /**
     * The resulting builder starts out sharing the prototype's list, and copies it only when
     * addSms is first called.
     */
    public static SMSsBuilder newBuilder(SMSs prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public SMSsBuilder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder that grows the list. It tracks whether it owns a private mutable copy, so that lists
     * it shares with built messages are never changed.
     */
    public static final class SMSsBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<SMSs, SMSsBuilder>
        implements SMSsOrBuilder {
      // Construct using SMSs.newBuilder()
      private SMSsBuilder() {
        initBuilder();
      }
      
      // Nothing to prepare.
      private void initBuilder() {
      }
      
      private static SMSsBuilder create() {
        return new SMSsBuilder();
      }
      
      /**
       * buildPartial freezes the list and gives up ownership of it. Afterwards this builder and
       * the clone each copy the list before their next add, so neither sees the other's additions.
       */
      @Override
      public SMSsBuilder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public SMSs getDefaultInstanceForType() {
        return SMSs.getDefaultInstance();
      }
      
      /**
       * Never throws in practice, since SMSs.isInitialized always returns true.
       */
      public SMSs build() {
        SMSs result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Wraps an initialization failure as InvalidProtocolBufferException for the parse helpers.
       */
      private SMSs buildChecked() throws com.google.protobuf.InvalidProtocolBufferException {
        SMSs result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }
      
      @Override
      public SMSs buildPartial() {
        SMSs result = new SMSs(this);
        int from_bitField0_ = bitField0_;
        // When the builder owns a mutable ArrayList (bit 0x1), the list is wrapped read-only and
        // the ownership bit is cleared. The next addSms then copies into a fresh ArrayList instead
        // of changing the list the returned message now holds.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          sms_ = java.util.Collections.unmodifiableList(sms_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.sms_ = sms_;
        return result;
      }
      
      /**
       * An empty builder adopts the other message's list without copying. A non-empty builder
       * appends the other's elements after its own, so a builder holding [a] merged with [b, c]
       * yields [a, b, c].
       */
      public SMSsBuilder mergeFrom(SMSs other) {
        if (other == SMSs.getDefaultInstance()) return this;
        if (!other.sms_.isEmpty()) {
          if (sms_.isEmpty()) {
            sms_ = other.sms_;
            // Clearing the ownership bit marks the adopted list as shared; ensureSmsIsMutable must
            // copy it before any add.
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureSmsIsMutable();
            sms_.addAll(other.sms_);
          }
          
        }
        return this;
      }
      
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Each occurrence of field 1 is parsed as one nested message and appended to the list, so
       * repeated tags add elements instead of overwriting.
       */
      @Override
      public SMSsBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                return this;
              }
              break;
            }
            case 10: {
              // A fresh sub-builder for each element keeps values from one element out of the
              // next.
              SMS.SMSBuilder subBuilder = SMS.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial is enough here because SMS has no required fields to check.
              addSms(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Only bit 0x1 is used. It records that sms_ is an ArrayList owned by this builder and open
       * to mutation.
       */
      private int bitField0_;
      
      /**
       * Starts as the shared immutable empty list; ensureSmsIsMutable replaces it before any
       * write.
       */
      private java.util.List<com.brarofen.pmp.models.SMSProto.SMS> sms_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write. The first mutation copies the current list into a new ArrayList, whether
       * that list is empty, adopted from another message or frozen by buildPartial. Later
       * mutations skip the copy while the bit stays set.
       */
      private void ensureSmsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          sms_ = new java.util.ArrayList<com.brarofen.pmp.models.SMSProto.SMS>(sms_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Rejects null so that serialization and size computation never meet a null element.
       */
      public SMSsBuilder addSms(com.brarofen.pmp.models.SMSProto.SMS value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureSmsIsMutable();
        sms_.add(value);
        
        return this;
      }
    }
  }
  
  public interface SMSsOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder{
    
  }
  /**
   * Message with three text fields. simId and simName must both be present for the message to
   * count as initialized, and simPhoneNumber is optional.
   */
  public static final class SimInfo extends
      com.google.protobuf.GeneratedMessageLite
      implements SimInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    private static final SimInfo defaultInstance;
    static {
      defaultInstance = new SimInfo(true);
      defaultInstance.initFields();
    }
    
    @Override
    public SimInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static SimInfo getDefaultInstance() {
      return defaultInstance;
    }
    
    // Use SimInfo.newBuilder() to construct.
    private SimInfo(SimInfoBuilder builder) {
      super(builder);
    }
    private SimInfo(boolean noInit) {}
    
    /**
     * Bits 0x1, 0x2 and 0x4 track simId, simName and simPhoneNumber, in that order.
     */
    private int bitField0_;

    /**
     * Tag (1 << 3) | 2 = 10 in SimInfoBuilder.mergeFrom.
     */
    public static final int SIM_ID_FIELD_NUMBER = 1;
    private java.lang.Object simId_;
    public boolean hasSimId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns text decoded from parsed bytes. A valid decode replaces the stored bytes, so later
     * calls skip decoding.
     */
    public String getSimId() {
      java.lang.Object ref = simId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          simId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getSimIdBytes() {
      java.lang.Object ref = simId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        simId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Tag (2 << 3) | 2 = 18; this field is required.
     */
    public static final int SIM_NAME_FIELD_NUMBER = 2;
    private java.lang.Object simName_;
    public boolean hasSimName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getSimName() {
      java.lang.Object ref = simName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          simName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getSimNameBytes() {
      java.lang.Object ref = simName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        simName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Tag (3 << 3) | 2 = 26; optional, so it has no effect on isInitialized.
     */
    public static final int SIM_PHONE_NUMBER_FIELD_NUMBER = 3;
    private java.lang.Object simPhoneNumber_;
    public boolean hasSimPhoneNumber() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public String getSimPhoneNumber() {
      java.lang.Object ref = simPhoneNumber_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          simPhoneNumber_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getSimPhoneNumberBytes() {
      java.lang.Object ref = simPhoneNumber_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        simPhoneNumber_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Used only for the default instance, which therefore reports both required fields as absent.
     */
    private void initFields() {
      simId_ = "";
      simName_ = "";
      simPhoneNumber_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Example: a SimInfo parsed from bytes that hold only field 2 lacks bit 0x1. This check
      // stores 0 and returns false, so SimInfo.parseFrom rejects those bytes.
      if (!hasSimId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSimName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // The cached result stays valid because the presence mask of a built instance never changes.
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // writeTo does not consult isInitialized, so an incomplete message from buildPartial is
      // still written with whichever fields it has.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getSimIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getSimNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getSimPhoneNumberBytes());
      }
    }
    
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Example: simId "s1" and simName "A" with no phone number give (1 + 1 + 2) + (1 + 1 + 1) =
      // 7.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getSimIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getSimNameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getSimPhoneNumberBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    

    /**
     * Unlike the SMS helpers, these can throw for well-formed bytes when simId or simName is
     * absent from them.
     */
    public static SimInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SimInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    public static SimInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SimInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    public static SimInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SimInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    /**
     * Returns null at end of stream. A record that is present but lacks a required field still
     * throws.
     */
    public static SimInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      SimInfoBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SimInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      SimInfoBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SimInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SimInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    
    public static SimInfoBuilder newBuilder() { return SimInfoBuilder.create(); }
    public SimInfoBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the set fields, so a prototype without simName yields a builder that build would
     * reject.
     */
    public static SimInfoBuilder newBuilder(SimInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public SimInfoBuilder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder that also checks required fields, through its own has methods, before build.
     */
    public static final class SimInfoBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<SimInfo, SimInfoBuilder>
        implements SimInfoOrBuilder {
      // Construct using SimInfo.newBuilder()
      private SimInfoBuilder() {
        initBuilder();
      }
      
      // Nothing to prepare.
      private void initBuilder() {
      }
      
      private static SimInfoBuilder create() {
        return new SimInfoBuilder();
      }
      
      @Override
      public SimInfoBuilder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public SimInfo getDefaultInstanceForType() {
        return SimInfo.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException when simId or simName was never set. An empty string
       * passed to setSimId counts as set.
       */
      public SimInfo build() {
        SimInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Turns a missing required field into InvalidProtocolBufferException for the parse helpers.
       */
      private SimInfo buildChecked() throws com.google.protobuf.InvalidProtocolBufferException {
        SimInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Performs no required-field check. This lets SimInfosBuilder collect incomplete entries
       * while parsing and leaves the failure to the outer message's check.
       */
      @Override
      public SimInfo buildPartial() {
        SimInfo result = new SimInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.simId_ = simId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.simName_ = simName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.simPhoneNumber_ = simPhoneNumber_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Merging an incomplete SimInfo is allowed; completeness is checked only when the builder
       * builds.
       */
      public SimInfoBuilder mergeFrom(SimInfo other) {
        if (other == SimInfo.getDefaultInstance()) return this;
        if (other.hasSimId()) {
          setSimId(other.getSimId());
        }
        if (other.hasSimName()) {
          setSimName(other.getSimName());
        }
        if (other.hasSimPhoneNumber()) {
          setSimPhoneNumber(other.getSimPhoneNumber());
        }
        return this;
      }
      
      /**
       * Reads the builder's own mask, so the builder can be checked before build is called.
       */
      @Override
      public final boolean isInitialized() {
        if (!hasSimId()) {
          
          return false;
        }
        if (!hasSimName()) {
          
          return false;
        }
        return true;
      }
      
      @Override
      public SimInfoBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // Unknown tags are skipped, so extra fields in the input neither fail the parse nor
            // appear in the built message.
            default: {
              if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                return this;
              }
              break;
            }
            // Stored as raw bytes until getSimId decodes them on the built message.
            case 10: {
              bitField0_ |= 0x00000001;
              simId_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              simName_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              simPhoneNumber_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Same three-bit layout as SimInfo.bitField0_, copied across by buildPartial.
       */
      private int bitField0_;
      
      /**
       * Starts as "" with its bit clear, so a fresh builder fails isInitialized until setSimId or
       * a parse sets the bit.
       */
      private java.lang.Object simId_ = "";
      /**
       * Read by isInitialized above to enforce the first required field.
       */
      public boolean hasSimId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Null is refused before the bit is set, so a failed call cannot mark the field present.
       */
      public SimInfoBuilder setSimId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        simId_ = value;
        
        return this;
      }
      
      private java.lang.Object simName_ = "";
      public boolean hasSimName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Setting any non-null value, including "", satisfies the second required field.
       */
      public SimInfoBuilder setSimName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        simName_ = value;
        
        return this;
      }
      
      private java.lang.Object simPhoneNumber_ = "";
      /**
       * Optional field: setting it or leaving it unset has no effect on isInitialized.
       */
      public SimInfoBuilder setSimPhoneNumber(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        simPhoneNumber_ = value;
        
        return this;
      }
    }
  }
  
  /**
   * Shared supertype of SimInfo and SimInfoBuilder, returned by the OrBuilder accessors of
   * SimInfos.
   */
  public interface SimInfoOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder{
    
  }
  /**
   * Repeated field 1 of SimInfo. Unlike SMSs, an instance is initialized only when every element
   * is initialized.
   */
  public static final class SimInfos extends
      com.google.protobuf.GeneratedMessageLite
      implements SimInfosOrBuilder {
    private static final long serialVersionUID = 0L;
    private static final SimInfos defaultInstance;
    static {
      defaultInstance = new SimInfos(true);
      defaultInstance.initFields();
    }
    
    @Override
    public SimInfos getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static SimInfos getDefaultInstance() {
      return defaultInstance;
    }
    
    // Use SimInfos.newBuilder() to construct.
    private SimInfos(SimInfosBuilder builder) {
      super(builder);
    }
    private SimInfos(boolean noInit) {}
    

    public static final int SIM_FIELD_NUMBER = 1;
    /**
     * Read-only in built instances, for the same reasons as SMSs.sms_; getSimList returns it
     * without copying.
     */
    private java.util.List<com.brarofen.pmp.models.SMSProto.SimInfo> sim_;
    public java.util.List<com.brarofen.pmp.models.SMSProto.SimInfo> getSimList() {
      return sim_;
    }
    public java.util.List<? extends com.brarofen.pmp.models.SMSProto.SimInfoOrBuilder> 
        getSimOrBuilderList() {
      return sim_;
    }
    public int getSimCount() {
      return sim_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getSimCount() - 1.
     */
    public com.brarofen.pmp.models.SMSProto.SimInfo getSim(int index) {
      return sim_.get(index);
    }
    public com.brarofen.pmp.models.SMSProto.SimInfoOrBuilder getSimOrBuilder(
        int index) {
      return sim_.get(index);
    }
    
    private void initFields() {
      sim_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Checks elements in order and stops at the first incomplete one. Example: [complete,
      // missing simName] stores 0 at index 1, while an empty list stores 1.
      for (int i = 0; i < getSimCount(); i++) {
        if (!getSim(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Also memoizes each element's size, which writeMessage uses for that element's length
      // prefix.
      getSerializedSize();
      for (int i = 0; i < sim_.size(); i++) {
        output.writeMessage(1, sim_.get(i));
      }
    }
    
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Example: two elements of size 7 each add 2 × (1 + 1 + 7) = 18.
      for (int i = 0; i < sim_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, sim_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    

    /**
     * Nested entries are built without checking required fields, so an element missing simId or
     * simName is reported only here. buildChecked throws InvalidProtocolBufferException after the
     * whole input has been read.
     */
    public static SimInfos parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SimInfos parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    public static SimInfos parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildChecked();
    }
    public static SimInfos parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildChecked();
    }
    public static SimInfos parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SimInfos parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    /**
     * Returns null at end of stream; an incomplete nested entry still throws.
     */
    public static SimInfos parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      SimInfosBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SimInfos parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      SimInfosBuilder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildChecked();
      } else {
        return null;
      }
    }
    public static SimInfos parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input)
               .buildChecked();
    }
    public static SimInfos parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildChecked();
    }
    
    public static SimInfosBuilder newBuilder() { return SimInfosBuilder.create(); }
    public SimInfosBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts the builder sharing the prototype's list; copying waits until the first addSim.
     */
    public static SimInfosBuilder newBuilder(SimInfos prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public SimInfosBuilder toBuilder() { return newBuilder(this); }
    
    public static final class SimInfosBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<SimInfos, SimInfosBuilder>
        implements SimInfosOrBuilder {
      // Construct using SimInfos.newBuilder()
      private SimInfosBuilder() {
        initBuilder();
      }
      
      // Nothing to prepare.
      private void initBuilder() {
      }
      
      private static SimInfosBuilder create() {
        return new SimInfosBuilder();
      }
      
      /**
       * Both builders give up ownership of the frozen list, so each copies before its next add.
       */
      @Override
      public SimInfosBuilder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public SimInfos getDefaultInstanceForType() {
        return SimInfos.getDefaultInstance();
      }
      
      /**
       * Fails if any element is incomplete, even though addSim accepted that element.
       */
      public SimInfos build() {
        SimInfos result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private SimInfos buildChecked() throws com.google.protobuf.InvalidProtocolBufferException {
        SimInfos result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result)
            .asInvalidProtocolBufferException();
        }
        return result;
      }
      
      @Override
      public SimInfos buildPartial() {
        SimInfos result = new SimInfos(this);
        int from_bitField0_ = bitField0_;
        // Freezes an owned list and drops ownership, so later adds copy instead of changing the
        // returned message's list.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          sim_ = java.util.Collections.unmodifiableList(sim_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.sim_ = sim_;
        return result;
      }
      
      public SimInfosBuilder mergeFrom(SimInfos other) {
        if (other == SimInfos.getDefaultInstance()) return this;
        // An empty other leaves this builder untouched. Otherwise the other's elements follow this
        // builder's own, or the other's list is adopted as-is when this builder's list is empty.
        if (!other.sim_.isEmpty()) {
          if (sim_.isEmpty()) {
            sim_ = other.sim_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureSimIsMutable();
            sim_.addAll(other.sim_);
          }
          
        }
        return this;
      }
      
      @Override
      public final boolean isInitialized() {
        // Runs over the builder's current list through the builder-side accessors below.
        for (int i = 0; i < getSimCount(); i++) {
          if (!getSim(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      @Override
      public SimInfosBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry,
                                        tag)) {
                return this;
              }
              break;
            }
            // One nested SimInfo is parsed and appended per occurrence of tag 10, without checking
            // its required fields.
            case 10: {
              SimInfo.SimInfoBuilder subBuilder = SimInfo.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addSim(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Bit 0x1 records ownership of a mutable sim_ list.
       */
      private int bitField0_;
      
      private java.util.List<com.brarofen.pmp.models.SMSProto.SimInfo> sim_ =
        java.util.Collections.emptyList();
      /**
       * Copies sim_ into a new ArrayList once before the first mutation, and skips the copy while
       * ownership is held.
       */
      private void ensureSimIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          sim_ = new java.util.ArrayList<com.brarofen.pmp.models.SMSProto.SimInfo>(sim_);
          bitField0_ |= 0x00000001;
         }
      }
      
      /**
       * Counts the builder's current elements, which isInitialized above depends on.
       */
      public int getSimCount() {
        return sim_.size();
      }
      
      public com.brarofen.pmp.models.SMSProto.SimInfo getSim(int index) {
        return sim_.get(index);
      }
      
      /**
       * Accepts incomplete SimInfo values and rejects only null; completeness is checked at build
       * time.
       */
      public SimInfosBuilder addSim(com.brarofen.pmp.models.SMSProto.SimInfo value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureSimIsMutable();
        sim_.add(value);
        
        return this;
      }
    }
  }
  
  /**
   * Shared supertype used by SimInfos and its builder, through MessageLiteOrBuilder.
   */
  public interface SimInfosOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder{
    
  }
}
