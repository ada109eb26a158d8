/*
 * Builds a tabbed pager with one FragmentTagWiseList page per fixed tag, each titled with its tag.
 * setUpUI fills TagsPagerAdapter's two parallel lists, attaches the adapter to the ViewPager and
 * links the TabLayout, which labels its tabs through getPageTitle. The adapter uses the child
 * fragment manager, so the pages belong to this fragment rather than to the activity.
 */
package com.zensarel.radiofmapp.fragment;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zensarel.radiofmapp.ypylibs.fragment.YPYFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TagsListBinding;

public class FragmentTagsList extends YPYFragment<TagsListBinding> {

    @Override
    public void setUpUI() {
        TagsPagerAdapter adapter = new TagsPagerAdapter(getChildFragmentManager());
        // Pages appear in the order they are added. Each tag string is both the page's request key
        // and its tab title.
        adapter.addFragment(FragmentTagWiseList.newInstance("techno"), "techno");
        adapter.addFragment(FragmentTagWiseList.newInstance("electro"), "electro");
        adapter.addFragment(FragmentTagWiseList.newInstance("dance"), "dance");
        adapter.addFragment(FragmentTagWiseList.newInstance("disco"), "disco");
        adapter.addFragment(FragmentTagWiseList.newInstance("trance"), "trance");
        adapter.addFragment(FragmentTagWiseList.newInstance("house"), "house");
        adapter.addFragment(FragmentTagWiseList.newInstance("bass"), "bass");
        adapter.addFragment(FragmentTagWiseList.newInstance("dubstep"), "dubstep");
        adapter.addFragment(FragmentTagWiseList.newInstance("club"), "club");
        adapter.addFragment(FragmentTagWiseList.newInstance("progressive"), "progressive");
        adapter.addFragment(FragmentTagWiseList.newInstance("psy"), "psy");
        adapter.addFragment(FragmentTagWiseList.newInstance("trap"), "trap");
        adapter.addFragment(FragmentTagWiseList.newInstance("rnb"), "rnb");
        adapter.addFragment(FragmentTagWiseList.newInstance("hiphop"), "hiphop");
        viewBinding.viewPager.setAdapter(adapter);
        // Keeps 2 pages on each side of the current one alive, so a nearby tag keeps its loaded
        // view when revisited within that range.
        viewBinding.viewPager.setOffscreenPageLimit(2);
        // Tabs take their labels from the adapter's getPageTitle.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
    }

    @Override
    protected TagsListBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return TagsListBinding.inflate(inflater, container, false);
    }

    /**
     * Holds pre-built fragments and their titles in two lists, kept index-aligned because
     * addFragment appends to both.
     */
    private class TagsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<String>();

        public TagsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager drop and re-create every page on each
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the superclass finds or creates the page, onResume is called directly on it.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) ((Fragment) obj).onResume();
            return obj;
        }

        /**
         * Left empty, so page state saved by the superclass is not restored; getItem serves pages
         * from the fragment list instead.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            //do nothing
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance from the list; a position outside 0 to count minus 1
            // makes the list throw.
            return fragments.get(position);
        }

        /**
         * Call only before the adapter is set on the ViewPager, since getCount reads the list
         * size.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
