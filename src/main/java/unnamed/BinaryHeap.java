/*
 * Min-heap of PathPoints ordered by fCost. Each point's heapIndex holds its slot while queued and
 * -1 once popped or cleared, so PathPoint.isAssigned tells whether it is queued.
 */
package unnamed;

import java.util.Arrays;

public class BinaryHeap {
    /**
     * Starts with room for 128 points and doubles in insert whenever it is full.
     */
    private PathPoint[] points = new PathPoint[128];
    private int count;

    public PathPoint insert(PathPoint point) {
        if (this.count == this.points.length) {
            this.points = Arrays.copyOf(this.points, this.count * 2);
        }
        this.points[this.count] = point;
        point.heapIndex = this.count;
        // count is increased only after siftUp has read the new index, so the point starts in the
        // last slot and rises while it is cheaper than its parent.
        siftUp(this.count++);
        return point;
    }

    public void clear() {
        for (int i = 0; i < this.count; ++i) {
            this.points[i].heapIndex = -1;
            this.points[i] = null;
        }
        this.count = 0;
    }

    public PathPoint pop() {
        PathPoint first = this.points[0];
        // pop expects a non-empty heap. The last point moves to the root; with one point left,
        // count drops to zero and siftDown is skipped.
        this.points[0] = this.points[--this.count];
        this.points[0].heapIndex = 0;
        this.points[this.count] = null;
        if (this.count > 0) {
            siftDown(0);
        }
        first.heapIndex = -1;
        return first;
    }

    /**
     * The point must be queued, since its heapIndex is used as its slot. A lower cost can only
     * move it up, and an equal or higher cost only down.
     */
    public void changeCost(PathPoint point, float fCost) {
        float old = point.fCost;
        point.fCost = fCost;
        if (fCost < old) {
            siftUp(point.heapIndex);
        } else {
            siftDown(point.heapIndex);
        }
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    private void siftUp(int index) {
        PathPoint point = this.points[index];
        while (index > 0) {
            // Slots 5 and 6 both have parent 2.
            int parent = (index - 1) >> 1;
            if (point.fCost >= this.points[parent].fCost) {
                break;
            }
            // The parent drops into the hole, and the point is written once after the loop instead
            // of being swapped at each level.
            place(this.points[parent], index);
            index = parent;
        }
        place(point, index);
    }

    private void siftDown(int index) {
        PathPoint point = this.points[index];
        while (true) {
            int child = index * 2 + 1;
            if (child >= this.count) {
                break;
            }
            // Takes the cheaper child, keeping the left one on a tie, so whichever child moves up
            // is no larger than its sibling.
            if (child + 1 < this.count && this.points[child + 1].fCost < this.points[child].fCost) {
                ++child;
            }
            if (this.points[child].fCost >= point.fCost) {
                break;
            }
            place(this.points[child], index);
            index = child;
        }
        place(point, index);
    }

    private void place(PathPoint point, int index) {
        this.points[index] = point;
        point.heapIndex = index;
    }
}
