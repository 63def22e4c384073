// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core.entry;

public class DCloudAOLSlot {
    private final int type;
    private final String slotId;
    private final int width;
    private final int height;
    private final int count;
    private final boolean bidding;

    public DCloudAOLSlot(int type, String slotId, int width, int height, int count, boolean bidding) {
        this.type = type;
        this.slotId = slotId;
        this.width = width;
        this.height = height;
        this.count = count;
        this.bidding = bidding;
    }

    public int getType() {
        return type;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCount() {
        return count;
    }

    public boolean isBidding() {
        return bidding;
    }
}
