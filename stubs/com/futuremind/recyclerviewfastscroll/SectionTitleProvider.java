// Stand-in for com.futuremind.recyclerfastscroll:fastscroll (not served here): the adapter's bubble text.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
