/*
 * Supplies rows for an Android list widget from a category list that, after updateCategories,
 * always starts with an "all categories" entry built in this class. Selection is kept in two
 * forms: a category id set from outside through setSelected, or a row position recorded when a
 * click's listener returns true. While the id is non-null it wins, and a click clears it so the
 * position takes over. getView repaints each row's colors on every bind, and every change to the
 * list or to the selection calls notifyDataSetChanged so the widget redraws.
 */
package cz.garrolix.android.screens.vod.categories.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cz.garrolix.android.R;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.translations.Translation;
import cz.garrolix.android.entities.vod.VodCategory;
import cz.garrolix.android.entities.vod.VodDatabase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VodCategoryTextListAdapter extends BaseAdapter {

    /**
     * The return value is the only way a click changes the selection; with no listener set, clicks
     * never select anything.
     */
    public interface OnCategoryClickListener {
        /**
         * Fired on item click
         * @param item clicked category
         * @param position clicked category position
         * @return true if the clicked item should become selected, otherwise false
         */
        boolean onClick(VodCategory item, int position);
    }

    /**
     * The string form "-2" is the id of the first row, and getItemId returns it as a long.
     */
    public final static int ALL_CATEGORIES_ID = -2;
    /**
     * getItemId returns this for every favorite category, so all favorites share one item id.
     */
    private final static int FAVORITE_ID = -1;
    /**
     * Positions are never negative, so no row compares equal to this value.
     */
    private final static int NOT_SELECTED = -89107751;

    private final List<VodCategory> categories = new ArrayList<>();
    private OnCategoryClickListener listener;

    /**
     * Read only while selectedCategoryId is null.
     */
    private int selectedPosition = NOT_SELECTED;
    /**
     * When non-null this takes precedence over selectedPosition, so the highlight follows the
     * category id even if rows move.
     */
    private String selectedCategoryId = null;

    LayoutInflater inflater;
    private final int backgroundColor;
    private final int selectedBackgroundColor;
    private final int textColor;
    private final int selectedTextColor;

    private final String allCategoriesTranslation;

    /**
     * Looks up the translation and the four colors once, so getView does no resource lookups per
     * row.
     */
    @Inject
    VodCategoryTextListAdapter(Context context, LayoutInflater inflater, StringProvider stringProvider) {
        super();
        this.inflater = inflater;
        this.allCategoriesTranslation = stringProvider.translate(Translation.ALL_CATEGORIES);

        int multiColor = ContextCompat.getColor(context, R.color.gray_950_Dark);
        backgroundColor = multiColor;

        multiColor = ContextCompat.getColor(context, R.color.almost_white);
        selectedBackgroundColor = multiColor;

        multiColor = ContextCompat.getColor(context, R.color.lightest_grey);
        textColor = multiColor;

        multiColor = ContextCompat.getColor(context, R.color.almost_black);
        selectedTextColor = multiColor;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(final int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        VodCategory category = categories.get(position);

        // Conversion for ALL_CATEGORIES_ID, FAVORITE_ID and other categories ID from String to long
        if (category.getId().equals(String.valueOf(ALL_CATEGORIES_ID)))
            return ALL_CATEGORIES_ID;
        else if (category.isFavorite())
            return FAVORITE_ID;
        else
            return category.getId().hashCode();
    }

    /**
     * A recycled convertView may have shown another position, so the click listener and both color
     * branches are set again on every call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        /**
         * Inflating the view only for new views
         */
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_vod_category, parent, false);
        }

        /**
         * Setting the actions on the elements of the row
         */
        convertView.setOnClickListener(v -> {
            // selection is tracked by position from now on
            selectedCategoryId = null;

            VodCategory item = (VodCategory)getItem(position);

            if(listener != null) {
                boolean isSelected = listener.onClick(item, position);

                if(isSelected) {
                    selectedPosition = position;
                    v.setBackgroundColor(selectedBackgroundColor);
                    notifyDataSetChanged();

                }
            }
        });

        TextView textView = convertView.findViewById(R.id.vod_category_title);
        VodCategory category = categories.get(position);
        textView.setText(category.getName());

        // marking as selected
        final boolean isItemSelected = selectedCategoryId != null ? category.getId().equals(selectedCategoryId) : position == selectedPosition;

        if(isItemSelected) {
            convertView.setBackgroundColor(selectedBackgroundColor);
            textView.setTextColor(selectedTextColor);
        }
        else {
            convertView.setBackgroundColor(backgroundColor);
            textView.setTextColor(textColor);
        }

        return convertView;
    }

    /**
     * The name is the translation resolved in the constructor, the list is empty, and
     * VodDatabase.VOD is set; the remaining fields are null.
     */
    private void addAllCategoriesItem() {
        VodCategory category = new VodCategory(
                String.valueOf(ALL_CATEGORIES_ID),
                allCategoriesTranslation,
                null,
                null,
                new ArrayList<>(),
                null,
                VodDatabase.VOD
        );

        categories.add(category);
    }

    /**
     * Each entry from vodCategories ends up one position lower than its index, because row 0 is
     * the all-categories item; selectedPosition is not reset, so it may now point at a different
     * category.
     */
    public void updateCategories(List<VodCategory> vodCategories) {
        categories.clear();

        addAllCategoriesItem();
        categories.addAll(vodCategories);
        notifyDataSetChanged();
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null makes selectedPosition decide the highlight again.
     */
    public void setSelected(String categoryId) {
        selectedCategoryId = categoryId;
        notifyDataSetChanged();
    }

    /**
     * Clears both forms of selection, so no row matches until a click or setSelected.
     */
    public void setNoVodCategorySelected() {
        selectedCategoryId = null;
        selectedPosition = NOT_SELECTED;
        notifyDataSetChanged();
    }
}
