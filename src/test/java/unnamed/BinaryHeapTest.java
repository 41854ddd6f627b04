/*
 * Inserts 200 points whose costs (i * 37) % 200 cover 0 to 199 once each. It then pushes one cost
 * below all the others and one above all of them, and expects pops in non-decreasing order, each
 * point unassigned once popped. It also checks that clear empties the heap and unassigns a queued
 * point.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BinaryHeapTest {
    static PathPoint point(int x, float fCost) {
        PathPoint point = new PathPoint(x, 0, 0);
        point.fCost = fCost;
        return point;
    }

    @Test
    void popsCheapestFirstAfterCostChanges() {
        BinaryHeap heap = new BinaryHeap();
        PathPoint[] points = new PathPoint[200];
        for (int i = 0; i < points.length; ++i) {
            points[i] = heap.insert(point(i, (i * 37) % 200));
        }
        // Point 150 had cost 150 and now comes first; point 0 had cost 0 and now goes last, at
        // 500.
        heap.changeCost(points[150], -1.0F);
        heap.changeCost(points[0], 500.0F);

        assertEquals(150, heap.pop().x);
        float last = -1.0F;
        for (int i = 1; i < points.length; ++i) {
            PathPoint popped = heap.pop();
            assertTrue(popped.fCost >= last);
            assertFalse(popped.isAssigned());
            last = popped.fCost;
        }
        assertEquals(500.0F, last);
        assertTrue(heap.isEmpty());

        PathPoint queued = heap.insert(point(0, 1.0F));
        heap.clear();
        assertTrue(heap.isEmpty());
        assertFalse(queued.isAssigned());
    }
}
