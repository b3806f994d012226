/*
 * Immutable value that holds one channel index as a ChannelState. Equality, hashing and the text
 * form all come from that index alone, so two instances with the same index are interchangeable as
 * map keys or in comparisons.
 */
package app.channel;

import P.ToStringFormatter;

public final class SelectChannel implements ChannelState {
    public final int channelIndex;

    public SelectChannel(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SelectChannel) {
            return this.channelIndex == ((SelectChannel) obj).channelIndex;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.channelIndex);
    }

    @Override
    public final String toString() {
        return ToStringFormatter.format(new StringBuilder("SelectChannel(channelIndex="), this.channelIndex, ")");
    }
}
