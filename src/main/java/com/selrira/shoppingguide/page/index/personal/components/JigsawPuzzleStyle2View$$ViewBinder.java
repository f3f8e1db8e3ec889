/*
 * Fills the root and recyclerView fields of a JigsawPuzzleStyle2View from views found in source;
 * unbind nulls them again so the target drops its view references.
 */
package com.selrira.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.umeng.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, so the layout must contain both views.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app1366551.R.id.recycerview, "field 'recyclerView'"), com.dataoke.shoppingguide.app1366551.R.id.recycerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.root = null;
        target.recyclerView = null;
    }
}
