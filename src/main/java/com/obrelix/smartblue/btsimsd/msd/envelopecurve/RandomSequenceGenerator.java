/*
 * Supplies pseudo-random ints across the whole int range from one generator seeded with the clock
 * at construction.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

import java.util.Random;

public class RandomSequenceGenerator implements SequenceNumberGenerator {
    private final Random sequenceNumberRandomGenerator = new Random(System.currentTimeMillis());

    @Override
    public int getNextSequenceNumber() {
        return sequenceNumberRandomGenerator.nextInt();
    }
}
