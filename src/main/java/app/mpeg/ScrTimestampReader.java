/*
 * Holds per-stream timing state for an MPEG program stream and parses the 33-bit system clock
 * reference at a buffer's current position. readScrTimestamp only peeks: it copies nine bytes,
 * puts the position back, and returns the unset marker when fewer than nine bytes remain or a
 * marker bit is wrong. The adjuster, the flags and the three time fields start unset for callers
 * to update.
 */
package app.mpeg;

import androidx.media3.extractor.PositionHolder;
import media.ParsableData;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;

/**
 * Reads system clock reference (SCR) timestamps from MPEG pack headers.
 */
public final class ScrTimestampReader {

  public final int type;

  public final TimestampAdjuster timeline;
  public boolean started;
  public boolean flushed;
  public boolean ended;
  public long firstSampleUs;
  public long lastSampleUs;
  public long offsetUs;
  public final ParsableData buffer;

  /**
   * Construct an instance.
   */
  public ScrTimestampReader(int type) {
    this.type = type;
    timeline = new TimestampAdjuster(0L);
    // -9223372036854775807L marks an unset time.
    firstSampleUs = -9223372036854775807L;
    lastSampleUs = -9223372036854775807L;
    offsetUs = -9223372036854775807L;
    buffer = new ParsableData();
  }

  /**
   * Empties the buffer, sets flushed and rewinds the holder to position 0.
   */
  public void resetPosition(PositionHolder extractorInput) {
    byte[] data = Util.EMPTY_BYTE_ARRAY;
    buffer.reset(data, data.length);
    flushed = true;
    extractorInput.position = 0;
  }
  /**
   * Reads four bytes big-endian starting at o, so o + 3 must lie inside data; {0, 0, 1, 2} at
   * offset 0 gives 258.
   */
  public static int readInt(byte[] data, int o) {
    return ((data[o] & 0xFF) << 24)
        | ((data[o+1] & 0xFF) << 16)
        | ((data[o+2] & 0xFF) << 8)
        | (data[o+3] & 0xFF);
  }
  public static long readScrTimestamp(ParsableData scrBuffer) {
    int pos = scrBuffer.position;
    if (scrBuffer.bytesLeft() < 9) return -9223372036854775807L;

    byte[] scrBytes = new byte[9];
    scrBuffer.readBytes(scrBytes, 0, 9);
    scrBuffer.setPosition(pos);

    // Check the marker bits around the SCR fields.
    if ((scrBytes[0] & 0xC4) != 0x44
        || (scrBytes[2] & 0x04) != 0x04
        || (scrBytes[4] & 0x04) != 0x04
        || (scrBytes[5] & 0x01) != 0x01
        || (scrBytes[8] & 0x03) != 0x03) {
      return -9223372036854775807L;
    }

    // Joins the seven payload fields lying between the marker bits into 3+2+8+5+2+8+5 = 33 bits;
    // with byte 1 = 0x01 and only the marker bits set elsewhere, the result is 1 << 20 = 1048576.
    long scrValue = ((scrBytes[0] & 0x38L) >> 3) << 30;
    scrValue |= (scrBytes[0] & 0x03L) << 28;
    scrValue |= (scrBytes[1] & 0xFFL) << 20;
    scrValue |= ((scrBytes[2] & 0xF8L) >> 3) << 15;
    scrValue |= (scrBytes[2] & 0x03L) << 13;
    scrValue |= (scrBytes[3] & 0xFFL) << 5;
    scrValue |= (scrBytes[4] & 0xF8L) >> 3;

    return scrValue;
  }
}
