/*
 * Bundles an elementary stream reader with its timestamp adjuster and a 64-byte scratch bit reader
 * allocated once per instance; the flags and last timestamp are plain state for the owner to set.
 */
package app.mpeg;

import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.TimestampAdjuster;

/** Pairs an elementary stream reader with its timestamp adjuster and a scratch bit buffer. */
public final class SampleReader {

  public final ElementaryStreamReader dataReader;
  public final TimestampAdjuster timestamps;
  public final ParsableBitArray scratch;

  public boolean released;
  public boolean ready;
  public boolean eos;
  public long lastTimestamp;

  public SampleReader(
      ElementaryStreamReader dataReader,
      TimestampAdjuster timestamps) {
    this.dataReader = dataReader;
    this.timestamps = timestamps;
    scratch = new ParsableBitArray(new byte[64], 64);
  }

}
