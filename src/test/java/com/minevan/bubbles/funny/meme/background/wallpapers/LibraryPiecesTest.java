/*
 * Unit checks for code that faces libraries: the decode format configured on the Glide instance,
 * read from a private field by reflection; that clearing a ClearingTarget clears the Request held
 * in its RequestHolder and drops it; and the slot behaviour of ElementPool, seen through a
 * StringBuilder subclass that records every element it releases.
 */
package com.minevan.bubbles.funny.meme.background.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void glideDecodesInArgb8888() throws Exception {
        // The field is private, so this check depends on that exact field name inside Glide.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void clearingThroughAClearingTargetClearsTheHeldRequest() {
        final boolean[] cleared = {false};
        // A dynamic proxy implements Request and only records whether clear was called; methods
        // returning boolean answer false and all others answer null.
        Request request = (Request) Proxy.newProxyInstance(Request.class.getClassLoader(), new Class<?>[] {Request.class},
                (proxy, method, args) -> {
                    cleared[0] |= method.getName().equals("clear");
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // Single-element arrays let the anonymous class and the lambda write to these values.
        final Request[] held = {request};
        RequestHolder holder = new RequestHolder() {
            @Override
            public void setRequest(Request r) {
                held[0] = r;
            }

            @Override
            public Request getRequest() {
                return held[0];
            }
        };
        // Passes only if the target reads the request from the holder, clears it, and sets the
        // holder's request to null.
        Glide.clear(new ClearingTarget<Object>(holder));
        assertTrue(cleared[0]);
        assertNull(held[0]);
    }

    /**
     * Keeps every released element, so the tests can see which element a slot gave up.
     */
    static final class Pool extends ElementPool<StringBuilder> {
        final List<StringBuilder> released = new ArrayList<>();

        @Override
        protected StringBuilder create() {
            return new StringBuilder();
        }

        @Override
        protected void release(StringBuilder e) {
            released.add(e);
        }

        @Override
        protected StringBuilder[] newArray(int length) {
            return new StringBuilder[length];
        }
    }

    @Test
    public void poolHandsOutOneElementPerNumberAndGrows() {
        Pool direct = new Pool();
        // The same number must return one instance, different numbers different ones, and growing
        // must keep existing elements and cover number 5.
        direct.ensureCapacity(4, 4);
        StringBuilder two = direct.get(2);
        assertSame(two, direct.get(2));
        assertNotSame(two, direct.get(1));
        direct.ensureCapacity(6, 4);
        assertSame(two, direct.get(2));
        assertSame(direct.get(5), direct.get(5));
    }

    @Test
    public void poolSlotsPassToANewNumberWithANewElementAndReleaseTheOldOwnersElement() {
        Pool pool = new Pool();
        pool.ensureCapacity(4, 100);
        StringBuilder one = pool.get(1);
        assertSame(one, pool.get(1));
        assertTrue(pool.released.isEmpty());
        // After ensureCapacity(4, 100), asking for 5 takes the slot that 1 held: a new element is
        // created and 1's element is released exactly once.
        StringBuilder five = pool.get(5);
        assertNotSame(one, five);
        assertSame(one, pool.released.get(0));
        assertSame(five, pool.get(5));
        assertEquals(1, pool.released.size());

        // After growing to 10 the two numbers have separate slots: 5 keeps its element, 1 gets a
        // new one, and nothing more is released.
        pool.ensureCapacity(10, 100);
        assertSame(five, pool.get(5));
        assertNotSame(five, pool.get(1));
        assertEquals(1, pool.released.size());
    }
}
