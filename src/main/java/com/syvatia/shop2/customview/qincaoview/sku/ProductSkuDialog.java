/*
 * Builds a bottom-anchored dialog in code from a single-choice SKU list, a quantity picker and a
 * confirm button. setAttrData must be called before showing: it keeps only in-stock SKUs, fills
 * the list with "key  ¥price" labels, checks the first row and sizes the picker. The skus and
 * labels lists share indexes with the list rows. Choosing a row caps the picker at that SKU's
 * stock. Confirming passes the checked SKU, the quantity and its label to the SkuSelectListener.
 * Cancelling the dialog calls the listener's onCancel.
 */
package com.syvatia.shop2.customview.qincaoview.sku;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvatia.shop2.model.syvatiaBean.goods.AttrBean;
import com.syvatia.shop2.model.syvatiaBean.goods.AttrSKUBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for choosing a goods SKU and a quantity: the SKUs of the AttrBean are listed by
 * their attribute key and price; confirming reports the chosen SKU, number and label.
 */
public class ProductSkuDialog extends Dialog {

    public interface SkuSelectListener {
        void onSkuSelected(AttrSKUBean attr, int number, String text);

        void onCancel();

        /** The quantity picked, as text. */
        default void onNumberChanged(String number) {
        }

        /** A hint for the user, given instead of a selection. */
        default void onMessage(String message) {
        }
    }

    private final ListView skuList;
    private final NumberPicker numberPicker;
    /**
     * Index i of skus, labels and the list rows always refer to the same SKU, because setAttrData
     * fills them together.
     */
    private final List<AttrSKUBean> skus = new ArrayList<AttrSKUBean>();
    private final List<String> labels = new ArrayList<String>();
    private SkuSelectListener listener;

    public ProductSkuDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        skuList = new ListView(activity);
        skuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Height 0 with weight 1 lets the list take whatever height the picker and button leave.
        root.addView(skuList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        skuList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // no more than the chosen SKU's stock can be bought
                numberPicker.setMaxValue(Math.max(1, skus.get(position).getAvailableStock()));
            }
        });
        numberPicker = new NumberPicker(activity);
        numberPicker.setMinValue(1);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onNumberChanged(String.valueOf(newVal));
                }
            }
        });
        root.addView(numberPicker);
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // This is -1 when no row is checked, which happens when no SKU had stock.
                int position = skuList.getCheckedItemPosition();
                if (listener == null) {
                    return;
                }
                // An empty list and an unchosen row get different hints, and the dialog stays
                // open.
                if (position < 0) {
                    listener.onMessage(skus.isEmpty() ? "该商品暂无库存" : "请选择规格");
                    return;
                }
                // dismiss does not fire the OnCancelListener, so a confirmation never also reports
                // onCancel.
                dismiss();
                listener.onSkuSelected(skus.get(position), numberPicker.getValue(), labels.get(position));
            }
        });
        root.addView(confirm);
        setContentView(root);
        // Runs when the user cancels, e.g. with back or a touch outside, not when confirm
        // dismisses the dialog.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setAttrData(AttrBean attrBean, SkuSelectListener listener) {
        this.listener = listener;
        skus.clear();
        labels.clear();
        if (attrBean.getSkuList() != null) {
            for (AttrSKUBean sku : attrBean.getSkuList()) {
                // SKUs out of stock are left out entirely, so they can neither be shown nor
                // chosen.
                if (sku.getAvailableStock() > 0) {
                    skus.add(sku);
                    labels.add(sku.getAttributeValueKey() + "  ¥" + sku.getPrice());
                }
            }
        }
        skuList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, labels));
        // The first in-stock SKU starts checked, so confirm works without a tap. The picker range
        // matches it, and is 1 when nothing is listed.
        if (!skus.isEmpty()) {
            skuList.setItemChecked(0, true);
        }
        numberPicker.setMaxValue(skus.isEmpty() ? 1 : Math.max(1, skus.get(0).getAvailableStock()));
    }

    /** Gives an attribute label its padding and centred text. */
    static void styleLabel(TextView label, int position, String text) {
        // The padding is 8 dp vertically and 16 dp horizontally.
        int padding = (int) (8 * label.getResources().getDisplayMetrics().density);
        label.setPadding(padding * 2, padding, padding * 2, padding);
        label.setGravity(Gravity.CENTER);
    }
}
