/*
 * Pairs a non-null payload with the creation timestamp supplied by the caller, so a memory cache
 * can read both back later; the class implements Serializable.
 */
package de.ixravan.util.android;

import java.io.Serializable;

/**
 * 缓存数据（内存）
 */
public class BufferObject implements Serializable {

    private static final long  serialVersionUID = 1L;

    private Object             object;

    private Long               createTime;

    public BufferObject(Object object, Long createTime){

        // Either null argument throws at once, so neither getter can return null.
        if (object == null || createTime == null) {
            throw new NullPointerException("parameter object or createTime is null");
        }
        this.object = object;
        this.createTime = createTime;
    }

    public Object getObject() {
        return object;
    }

    /**
     * 获取创建时间
     * 
     * @return Long
     */
    public Long getCreateTime() {
        return createTime;
    }

}
