/*
 * Round-trip tests for the protobuf classes MMS, MMSAddr, MMSPart and the list MMSs. mms() builds
 * a message with every scalar set, two addresses and two parts. list() adds a second message with
 * non-ASCII text and a third with only an id. scalars, addr and part render each has and get pair
 * into one string, so a single assertEquals compares presence and value and a failure shows every
 * field. The tests parse through each input form and through delimited streams, copy and merge
 * through builders, reject truncated bytes and pin the tag bytes of high field numbers.
 */
package com.brarofen.pmp.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.brarofen.pmp.models.MMSProto.MMS;
import com.brarofen.pmp.models.MMSProto.MMSAddr;
import com.brarofen.pmp.models.MMSProto.MMSPart;
import com.brarofen.pmp.models.MMSProto.MMSs;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class MMSProtoTest {
  /**
   * id also feeds each address's msgId, each part's mid, and mId as id * 1000; the image part has
   * no text set.
   */
  private static MMS mms(long id, String text) {
    return MMS.newBuilder().setId(id).setThreadId(4L).setDate(1700000000123L).setMsgBox(1)
        .setRead(0).setMId(id * 1000).setSub("Bild").setSubCs(106).setOtrAtt(1)
        .addAddr(MMSAddr.newBuilder().setId(1L).setMsgId(id).setContactId(5000000000L)
            .setAddress("+4915112345678").setType(137).setCharset(106).build())
        .addAddr(MMSAddr.newBuilder().setId(2L).setMsgId(id).setAddress("insert-address-token")
            .setType(151).build())
        .addPart(MMSPart.newBuilder().setId(10L).setMid(id).setSeq(0).setCt("text/plain")
            .setName("text_0.txt").setChset("106").setText(text).build())
        .addPart(MMSPart.newBuilder().setId(11L).setMid(id).setSeq(-1).setCt("image/jpeg")
            .setName("bild.jpg").build())
        .build();
  }

  private static MMSs list() {
    return MMSs.newBuilder().addMms(mms(1L, "Hallo")).addMms(mms(2L, "Grüße 😀"))
        .addMms(MMS.newBuilder().setId(3L).build()).build();
  }

  private static String addr(MMSAddr a) {
    return a.hasId() + " " + a.getId() + " " + a.hasMsgId() + " " + a.getMsgId() + " "
        + a.hasContactId() + " " + a.getContactId() + " " + a.hasAddress() + " " + a.getAddress()
        + " " + a.hasType() + " " + a.getType() + " " + a.hasCharset() + " " + a.getCharset();
  }

  private static String part(MMSPart p) {
    return p.hasId() + " " + p.getId() + " " + p.hasMid() + " " + p.getMid() + " " + p.hasSeq()
        + " " + p.getSeq() + " " + p.hasCt() + " " + p.getCt() + " " + p.hasName() + " "
        + p.getName() + " " + p.hasChset() + " " + p.getChset() + " " + p.hasText() + " " + p.getText();
  }

  private static String scalars(MMS m) {
    return m.hasId() + " " + m.getId() + " " + m.hasThreadId() + " " + m.getThreadId() + " "
        + m.hasDate() + " " + m.getDate() + " " + m.hasMsgBox() + " " + m.getMsgBox() + " "
        + m.hasRead() + " " + m.getRead() + " " + m.hasMId() + " " + m.getMId() + " "
        + m.hasSub() + " " + m.getSub() + " " + m.hasSubCs() + " " + m.getSubCs() + " "
        + m.hasOtrAtt() + " " + m.getOtrAtt();
  }

  /**
   * Counts are compared before the loops, so a length mismatch fails as a count and not as an
   * index error.
   */
  static void assertMms(MMS e, MMS a) {
    assertEquals(scalars(e), scalars(a));
    assertEquals(e.getAddrCount(), a.getAddrCount());
    for (int i = 0; i < e.getAddrCount(); i++) {
      assertEquals(addr(e.getAddr(i)), addr(a.getAddr(i)));
    }
    assertEquals(e.getPartCount(), a.getPartCount());
    for (int i = 0; i < e.getPartCount(); i++) {
      assertEquals(part(e.getPart(i)), part(a.getPart(i)));
    }
  }

  private static void assertList(MMSs e, MMSs a) {
    assertEquals(e.getMmsCount(), a.getMmsCount());
    for (int i = 0; i < e.getMmsCount(); i++) {
      assertMms(e.getMms(i), a.getMms(i));
    }
  }

  @Test
  public void mmsListSurvivesEveryReadAndWriteForm() throws Exception {
    MMSs sent = list();
    byte[] bytes = sent.toByteArray();
    assertList(sent, MMSs.parseFrom(bytes));
    assertList(sent, MMSs.parseFrom(sent.toByteString()));
    assertList(sent, MMSs.parseFrom(new ByteArrayInputStream(bytes)));
    assertList(sent, MMSs.parseFrom(CodedInputStream.newInstance(bytes)));
    // The third message had only its id set; after parsing, its subject is still unset and it has
    // no parts.
    MMS bare = MMSs.parseFrom(bytes).getMms(2);
    assertFalse(bare.hasSub());
    assertEquals(0, bare.getPartCount());
    assertFalse(MMSs.parseFrom(bytes).getMms(0).getPart(1).hasText());

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (MMS m : sent.getMmsList()) {
      // Each message goes out behind its own varint length, so several can share one stream and be
      // read back one at a time.
      m.writeDelimitedTo(out);
    }
    ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
    for (MMS m : sent.getMmsList()) {
      assertMms(m, MMS.parseDelimitedFrom(in));
    }
    // A further read at the clean end of the stream returns null instead of throwing.
    assertNull(MMS.parseDelimitedFrom(in));
  }

  @Test
  public void toBuilderAndMergeFromKeepSetFieldsAndLists() throws Exception {
    MMS first = mms(1L, "Hallo");
    // toBuilder copies first, which stays unchanged as the next two asserts show, while more gets
    // a new subject and a third part.
    MMS more = first.toBuilder().setSub("neu").addPart(MMSPart.newBuilder().setSeq(2).build()).build();
    assertEquals(2, first.getPartCount());
    assertEquals("Bild", first.getSub());
    assertEquals(3, more.getPartCount());
    assertEquals(2, more.getAddrCount());
    assertEquals("neu", more.getSub());
    // Restoring the subject makes every scalar of more equal to those of first again.
    assertEquals(scalars(first), scalars(more.toBuilder().setSub("Bild").build()));

    // Bytes holding only read = 1 overwrite read and leave every other field and both lists as
    // they were.
    MMS merged = MMS.newBuilder(first).mergeFrom(MMS.newBuilder().setRead(1).build().toByteString()).build();
    assertMms(first.toBuilder().setRead(1).build(), merged);
    // Merging a message into a copy of itself appends its repeated fields, so 2 + 2 parts give 4.
    assertEquals(4, MMS.newBuilder(first).mergeFrom(first).build().getPartCount());
  }

  @Test
  public void truncatedBytesAreRejected() {
    byte[] bytes = list().toByteArray();
    // Each prefix must raise InvalidProtocolBufferException; reaching fail reports which cut
    // parsed.
    for (int cut : new int[] {1, 4, bytes.length / 2, bytes.length - 1}) {
      try {
        MMSs.parseFrom(Arrays.copyOf(bytes, cut));
        fail("parsed " + cut + " of " + bytes.length + " bytes");
      } catch (InvalidProtocolBufferException expected) {
      }
    }
  }

  @Test
  public void fieldNumbersAboveFifteenTakeTwoByteTags() {
    // otrAtt is field 38: tag 38<<3|0 = 304 = varint 0xb0 0x02; text is field 14: 14<<3|2 = 0x72
    assertArrayEquals(new byte[] {(byte) 0xb0, 0x02, 0x05}, MMS.newBuilder().setOtrAtt(5).build().toByteArray());
    // 0x01 is the length of the one-byte string that follows.
    assertArrayEquals(new byte[] {0x72, 0x01, 'x'}, MMSPart.newBuilder().setText("x").build().toByteArray());
  }
}
