// Stand-in for MagicIndicator's IPagerNavigator: only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hosts: a View that follows the pager. */
public interface IPagerNavigator {

    /** Called once the navigator is added to a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called once the navigator is removed from its MagicIndicator. */
    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds from the navigator's data. */
    void notifyDataSetChanged();
}
