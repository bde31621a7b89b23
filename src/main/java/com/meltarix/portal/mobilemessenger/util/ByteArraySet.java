/*
 * Holds byte arrays as a set compared by content, in a list searched linearly. Every access locks
 * the instance monitor. remove notifies waiters, so waitUntilEmpty can block until other threads
 * have removed every element or the timeout passes.
 */
package com.meltarix.portal.mobilemessenger.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ByteArraySet {

    private final List<byte[]> values = new ArrayList<>();

    public boolean add(final byte[] byteArray) {
     synchronized (this) {
         for (final byte[] value : values) {
             // Arrays.equals compares contents, so two distinct arrays with the same bytes count
             // as duplicates and add returns false.
             if (Arrays.equals(byteArray, value)) {
                 return false;
             }
         }

         values.add(byteArray);
         return true;
     }
    }

    public boolean remove(final byte[] byteArray) {
      synchronized (this) {
          for (int i = 0; i < values.size(); i++) {
              final byte[] value = values.get(i);
              if (Arrays.equals(byteArray, value)) {
                  values.remove(i);
                  // Wakes every waiter after each removal; each waiter rechecks emptiness itself,
                  // because the set may still hold elements.
                  notifyAll();
                  return true;
              }
          }

          return false;
      }
    }

    public boolean waitUntilEmpty(final int timeoutInMillis) throws InterruptedException {
        synchronized (this) {
            final long start = System.currentTimeMillis();
            final long end = start + timeoutInMillis;

            // The loop absorbs spurious wakeups and removals that leave elements behind. The
            // remaining time is recomputed from a fixed deadline: with a 500 ms timeout and a
            // wakeup after 200 ms, the next wait is about 300 ms. A timeout of zero or less
            // returns the current emptiness immediately.
            while (!values.isEmpty()) {
                final long remaining = end - System.currentTimeMillis();
                if(remaining > 0) {
                    wait(remaining);
                  } else {
                      break;
                  }
            }

            return values.isEmpty();
        }
    }

    public synchronized List<byte[]> getValues() {
        // Returns a copy of the list, so callers can iterate without holding the lock, but the
        // arrays in it are the same objects the set holds.
        return new ArrayList<>(values);
    }

    public synchronized boolean isEmpty() {
        return values.isEmpty();
    }

    public synchronized int size() {
        return values.size();
    }

}
