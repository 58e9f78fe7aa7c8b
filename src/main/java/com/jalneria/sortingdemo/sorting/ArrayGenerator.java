/*
 * Builds int arrays of the length given at construction, filled through Math.random with values
 * from one of two fixed ranges; each call returns a new array.
 */
package com.jalneria.sortingdemo.sorting;

import java.util.Random;

public class ArrayGenerator {
    /**
     * A size of zero gives empty arrays, while a negative size makes each generate call throw
     * NegativeArraySizeException.
     */
    int size;

    public ArrayGenerator(int size) {
        this.size = size;
    }

    public int[] generateSmallValues() {
        Random r = new Random();
        int[] array = new int[size];

        for (int i = 0; i < array.length; i++) {
            //between 1 and 98
            array[i] = (int) (Math.random() * (99 - 1)) + 1;
        }

        return array;
    }

    public int[] generateLargeValues() {
        Random r = new Random();
        int[] array = new int[size];

        for (int i = 0; i < array.length; i++) {
            //between 1 and 1000
            array[i] = (int) (Math.random() * ((1000 - 1) + 1)) + 1;
        }

        return array;
    }
}
