package com.minevan.bubbles.funny.meme.background.wallpapers;

import java.util.Arrays;

/**
 * This pool hands out elements by number. If the size hint fits, the array is indexed by number
 * directly. Otherwise a smaller array is used with slot = number % length, and positions records
 * which number owns each slot (-1 means empty).
 */
public abstract class ElementPool<E> {
    private int elementCount;
    private int capacity;
    private int sizeHint;
    private E[] elements;
    private int[] positions;

    protected abstract E create();
    protected abstract void release(E e);
    protected abstract E[] newArray(int length);

    public final void ensureCapacity(int numberOfElements, int sizeHint) {
        // make sure we have enough space for the needed number of elements
        if (elements != null && numberOfElements > elements.length) {
            // round up to the next multiple of elementCount
            int newCapacity = elementCount * (1 + numberOfElements / elementCount);
            if (positions != null) {
                if (elements == null || elements.length < positions.length) {
                    throw new IllegalStateException("positions.length > elements.length");
                }
                E[] newElements = newArray(newCapacity);
                int[] newPositions = new int[newCapacity];
                Arrays.fill(newPositions, -1);
                for (int i = 0; i < positions.length; i++) {
                    int pos = positions[i];
                    if (pos != -1) {
                        // Entries are placed again under the new length. For example, number 13
                        // moves to slot 5 of 8, and a later entry sharing that slot replaces the
                        // earlier one, which is released.
                        int slot = pos % newCapacity;
                        if (newElements[slot] != null) {
                            release(newElements[slot]);
                        }
                        newElements[slot] = elements[i];
                        newPositions[slot] = pos;
                    } else if (elements[i] != null) {
                        release(elements[i]);
                    }
                }
                elements = newElements;
                positions = newPositions;
            } else if (elements != null) {
                E[] newElements = newArray(newCapacity);
                System.arraycopy(elements, 0, newElements, 0, elements.length);
                elements = newElements;
            }
        }
        // first allocation: a direct array when the size hint is small enough,
        // otherwise a smaller array addressed by number modulo its length
        if (elements == null) {
            if (sizeHint <= Math.max(numberOfElements, capacity)) {
                elements = newArray(Math.max(sizeHint, numberOfElements));
                positions = null;
            } else {
                int newSize = Math.max(numberOfElements, elementCount);
                elements = newArray(newSize);
                positions = new int[newSize];
                Arrays.fill(positions, -1);
            }
            elementCount = elements.length;
        }
        this.sizeHint = sizeHint;
    }

    public final E get(int number) {
        ensureCapacity(elements != null ? elements.length : elementCount, sizeHint);
        if (elements != null) {
            if (elements.length >= sizeHint) {
                if (elements[number] == null) {
                    elements[number] = create();
                }
                return elements[number];
            } else {
                // For example, with 8 slots, numbers 5 and 13 share slot 5.
                int slot = number % elements.length;
                if (elements[slot] == null) {
                    elements[slot] = create();
                } else if (positions == null || positions[slot] != number) {
                    // the slot holds an element for a different number; release it and create
                    // a fresh one for this number
                    release(elements[slot]);
                    elements[slot] = create();
                }
                if (positions != null) {
                    // The slot is marked with its new owner so the next lookup can detect a
                    // different number.
                    positions[slot] = number;
                }
                return elements[slot];
            }
        }
        return null;
    }
}
