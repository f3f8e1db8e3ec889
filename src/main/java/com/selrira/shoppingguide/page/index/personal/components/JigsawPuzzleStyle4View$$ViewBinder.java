/*
 * Assigns root and the four image slots of a JigsawPuzzleStyle4View from views found in source;
 * unbind sets the same five fields back to null, so the target no longer references them.
 */
package com.selrira.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.umeng.R;

public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required and cast to the field's type, so a layout missing one of these
        // ids, or holding a view of another type there, fails at bind time.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.img1 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app1366551.R.id.img1, "field 'img1'"), com.dataoke.shoppingguide.app1366551.R.id.img1, "field 'img1'");
        target.img2 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app1366551.R.id.img2, "field 'img2'"), com.dataoke.shoppingguide.app1366551.R.id.img2, "field 'img2'");
        target.img3 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app1366551.R.id.img3, "field 'img3'"), com.dataoke.shoppingguide.app1366551.R.id.img3, "field 'img3'");
        target.img4 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app1366551.R.id.img4, "field 'img4'"), com.dataoke.shoppingguide.app1366551.R.id.img4, "field 'img4'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target's methods must not run, because they read these fields.
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
