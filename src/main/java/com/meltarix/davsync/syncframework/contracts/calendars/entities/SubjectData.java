/*
 * Declares the entity for an instance's title and description. Its TYPE gives every element the
 * one type-wide ID, and two elements count as equal only when both texts match.
 */
package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * The title and description of an instance.
 */
public interface SubjectData extends Entity<SubjectData>
{
    Type<SubjectData> TYPE = new Type<SubjectData>()
    {
        @Override
        public Id<SubjectData> idOf(SubjectData element)
        {
            // One per instance, so every element has the type-wide id.
            return ID;
        }


        @Override
        public boolean valuesEqual(SubjectData a, SubjectData b)
        {
            // Both fields compare null-safely. A null and an empty title differ, and two nulls are
            // equal.
            return TextUtils.equals(a.title(), b.title()) && TextUtils.equals(a.description(), b.description());
        }


        @Override
        public String toString()
        {
            return "SubjectData:";
        }
    };

    Id<SubjectData> ID = new TypeId<>(TYPE);

    String title();

    String description();
}
