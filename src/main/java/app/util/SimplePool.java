/*
 * Keeps up to a fixed number of objects in an array used as a stack. release pushes an object
 * unless it is already held or the array is full. acquire pops the most recent object, or returns
 * null when the pool is empty.
 */
package app.util;

import androidx.core.util.Pools.Pool;

public class SimplePool
    implements Pool
{

    public int size;

    public Object items;

    /**
     * The first argument is the capacity and the second is a mode; mode 1 skips the check, so a
     * negative capacity fails with NegativeArraySizeException instead.
     */
    public SimplePool(int i, int j)
    {
        // A mode of 1 skips the size check.
        if(j == 1)
        {
            items = new Object[i];
            return;
        }
        if(i <= 0)
        {
            throw new IllegalArgumentException("The max pool size must be > 0");
        } else
        {
            items = new Object[i];
            return;
        }    
    }

    @Override
    public boolean release(Object obj)
    {
        int j;
        boolean flag;
        // Duplicates are found by identity with a linear scan, not by equals.
        if(isInPool(obj))
            throw new IllegalStateException("Already in the pool!");
        j = size;
        if(j < ((Object []) (items)).length)
        {
            ((Object []) (items))[j] = obj;
            size = j + 1;
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public Object acquire()
    {
        Object obj;
        int i;
        i = size;
        if(i > 0)
        {
            int j = i - 1;
            obj = ((Object []) (items))[j];
            ((Object []) (items))[j] = null;
            i--;
            size = i;
            return obj;
        }
        return null;
    }

    private boolean isInPool(Object obj)
    {
        for(int i = 0; i < size; i++)
        {
            if(((Object []) (items))[i] == obj)
                return true;
        }

        return false;
    }
    
}
