/*
 * Round-trip tests for the protobuf classes SMS, SMSs, SimInfo and SimInfos. full() sets every SMS
 * field. list() adds a body in several scripts and a sparse message whose address is set to the
 * empty string. assertSms checks presence and value of each field, because a getter returns the
 * default for an unset field and only the has check tells the two apart. The tests cover each
 * parse input, writeTo, delimited streams, builder copies and merges, the fields SimInfo cannot
 * parse without, truncated bytes and exact wire bytes.
 */
package com.brarofen.pmp.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brarofen.pmp.models.SMSProto.SMS;
import com.brarofen.pmp.models.SMSProto.SMSs;
import com.brarofen.pmp.models.SMSProto.SimInfo;
import com.brarofen.pmp.models.SMSProto.SimInfos;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class SMSProtoTest {
  /**
   * person carries Long.MAX_VALUE and status carries -1, so the largest positive long and a
   * negative int both go through each round trip.
   */
  private static SMS full(long id, String body) {
    return SMS.newBuilder().setId(id).setThreadId(7L).setAddress("+4915112345678")
        .setDate(1700000000123L).setProtocol(0).setRead(1).setStatus(-1).setType(2)
        .setSubject("Hi").setBody(body).setServiceCenter("+49172").setPerson(Long.MAX_VALUE).build();
  }

  /**
   * The third message sets its address to the empty string but leaves date and subject unset, so
   * after parsing an empty field can be told apart from an unset one.
   */
  private static SMSs list() {
    return SMSs.newBuilder()
        .addSms(full(1L, "plain text"))
        .addSms(full(2L, "Grüße, привет, 你好 😀"))
        .addSms(SMS.newBuilder().setId(3L).setAddress("").setBody("no date, no subject").build())
        .build();
  }

  static void assertSms(SMS e, SMS a) {
    assertEquals(e.hasId(), a.hasId());
    assertEquals(e.getId(), a.getId());
    assertEquals(e.hasThreadId(), a.hasThreadId());
    assertEquals(e.getThreadId(), a.getThreadId());
    assertEquals(e.hasAddress(), a.hasAddress());
    assertEquals(e.getAddress(), a.getAddress());
    assertEquals(e.hasDate(), a.hasDate());
    assertEquals(e.getDate(), a.getDate());
    assertEquals(e.hasProtocol(), a.hasProtocol());
    assertEquals(e.getProtocol(), a.getProtocol());
    assertEquals(e.hasRead(), a.hasRead());
    assertEquals(e.getRead(), a.getRead());
    assertEquals(e.hasStatus(), a.hasStatus());
    assertEquals(e.getStatus(), a.getStatus());
    assertEquals(e.hasType(), a.hasType());
    assertEquals(e.getType(), a.getType());
    assertEquals(e.hasSubject(), a.hasSubject());
    assertEquals(e.getSubject(), a.getSubject());
    assertEquals(e.hasBody(), a.hasBody());
    assertEquals(e.getBody(), a.getBody());
    assertEquals(e.hasServiceCenter(), a.hasServiceCenter());
    assertEquals(e.getServiceCenter(), a.getServiceCenter());
    assertEquals(e.hasPerson(), a.hasPerson());
    assertEquals(e.getPerson(), a.getPerson());
  }

  private static void assertList(SMSs e, SMSs a) {
    assertEquals(e.getSmsCount(), a.getSmsCount());
    for (int i = 0; i < e.getSmsCount(); i++) {
      assertSms(e.getSms(i), a.getSms(i));
    }
  }

  @Test
  public void smsListSurvivesEveryReadAndWriteForm() throws Exception {
    SMSs sent = list();
    byte[] bytes = sent.toByteArray();
    assertList(sent, SMSs.parseFrom(bytes));
    assertList(sent, SMSs.parseFrom(sent.toByteString()));
    assertList(sent, SMSs.parseFrom(new ByteArrayInputStream(bytes)));
    assertList(sent, SMSs.parseFrom(CodedInputStream.newInstance(bytes)));
    // The empty address stays present after parsing, while the never-set date and subject stay
    // absent.
    SMS unset = SMSs.parseFrom(bytes).getSms(2);
    assertFalse(unset.hasDate());
    assertFalse(unset.hasSubject());
    assertTrue(unset.hasAddress());
    assertEquals("", unset.getAddress());

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // writeTo must put out exactly the bytes toByteArray returns.
    sent.writeTo(out);
    assertArrayEquals(bytes, out.toByteArray());

    // reset empties the buffer, so the delimited form starts from zero bytes.
    out.reset();
    for (SMS sms : sent.getSmsList()) {
      sms.writeDelimitedTo(out);
    }
    ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
    for (SMS sms : sent.getSmsList()) {
      assertSms(sms, SMS.parseDelimitedFrom(in));
    }
    // Reading past the last delimited message returns null.
    assertNull(SMS.parseDelimitedFrom(in));
  }

  @Test
  public void toBuilderAndMergeFromKeepSetFields() throws Exception {
    SMS first = full(1L, "old");
    // toBuilder works on a copy, so first keeps its old body.
    SMS changed = first.toBuilder().setBody("new").build();
    assertSms(full(1L, "new"), changed);
    assertEquals("old", first.getBody());

    SMS partial = SMS.newBuilder().setRead(0).setBody("merged").build();
    // Later merges override only the fields they set: read and body come from partial, and the
    // rest come from first.
    SMS merged = SMS.newBuilder().mergeFrom(first).mergeFrom(partial).build();
    assertSms(full(1L, "merged").toBuilder().setRead(0).build(), merged);
    // Merging partial's bytes into a copy of first gives the same message as merging the message
    // itself.
    SMS fromBytes = SMS.newBuilder(first).mergeFrom(partial.toByteArray()).build();
    assertSms(merged, fromBytes);

    // Fields that partial never set stay unset in the result.
    SMS onlyBody = SMS.newBuilder().mergeFrom(partial).build();
    assertFalse(onlyBody.hasId());
    assertFalse(onlyBody.hasAddress());

    // Merging the three-message list twice appends, giving 6; a plain toBuilder().build() keeps 3.
    SMSs two = SMSs.newBuilder().mergeFrom(list()).mergeFrom(list()).build();
    assertEquals(6, two.getSmsCount());
    assertEquals(3, list().toBuilder().build().getSmsCount());
  }

  @Test
  public void simInfosRoundTripAndNeedIdAndName() throws Exception {
    SimInfo a = SimInfo.newBuilder().setSimId("0").setSimName("Vodafone").setSimPhoneNumber("+49").build();
    // simName is set to the empty string, which still counts as present, and simPhoneNumber is
    // left out.
    SimInfo b = SimInfo.newBuilder().setSimId("1").setSimName("").build();
    SimInfos sims = SimInfos.newBuilder().addSim(a).addSim(b).build();
    SimInfos back = SimInfos.parseFrom(sims.toByteArray());
    assertEquals(2, back.getSimCount());
    assertEquals("Vodafone", back.getSim(0).getSimName());
    assertEquals("+49", back.getSim(0).getSimPhoneNumber());
    assertTrue(back.getSim(1).hasSimName());
    assertFalse(back.getSim(1).hasSimPhoneNumber());
    assertEquals("1", SimInfo.parseFrom(b.toByteString()).getSimId());

    // buildPartial skips the check that build would make, so a SimInfo without simName can be
    // serialised; parsing it must fail.
    SimInfo noName = SimInfo.newBuilder().setSimId("2").buildPartial();
    try {
      SimInfo.parseFrom(noName.toByteArray());
      fail();
    } catch (InvalidProtocolBufferException expected) {
    }
    try {
      // A missing field inside one element rejects the whole SimInfos list.
      SimInfos.parseFrom(SimInfos.newBuilder().addSim(a).addSim(noName).buildPartial().toByteArray());
      fail();
    } catch (InvalidProtocolBufferException expected) {
    }
  }

  @Test
  public void truncatedBytesAreRejected() {
    byte[] bytes = list().toByteArray();
    // Each prefix must raise InvalidProtocolBufferException; the failure message names the cut
    // that parsed.
    for (int cut : new int[] {1, 5, bytes.length / 2, bytes.length - 1}) {
      try {
        SMSs.parseFrom(Arrays.copyOf(bytes, cut));
        fail("parsed " + cut + " of " + bytes.length + " bytes");
      } catch (InvalidProtocolBufferException expected) {
      }
    }
  }

  @Test
  public void bytesAreStandardProtobuf() {
    // id = 150: tag 1<<3|0 = 0x08, varint 150 = 0x96 0x01; address "abc": tag 3<<3|2 = 0x1a, length 3
    byte[] expected = {0x08, (byte) 0x96, 0x01, 0x1a, 0x03, 'a', 'b', 'c'};
    // Fields are written in field-number order, id before address, whatever order the setters ran
    // in. In the status check below, the ten varint bytes plus one tag byte make 11.
    assertArrayEquals(expected, SMS.newBuilder().setAddress("abc").setId(150L).build().toByteArray());
    // a negative int32 is sign-extended to ten varint bytes
    assertEquals(11, SMS.newBuilder().setStatus(-1).build().getSerializedSize());
  }
}
