/*
 * Binds each ListDto to a list_view_item row. The row background follows the item's printed flag,
 * and the fuel name, dispenser, litres, amount and printed flag go into the row's text views. The
 * adapter holds no state of its own beyond ArrayAdapter's item list.
 */
package mn.sodmng.view.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mn.sodmng.R;
import mn.sodmng.model.ListDto;

public class ListAdapter extends ArrayAdapter<ListDto> {

  public ListAdapter(Context context, int resource, List<ListDto> items) {
    super(context, resource, items);
  }

  @Override
  @SuppressLint("InflateParams")
  @NonNull
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {

    // Reuses the recycled row when the list passes one in, and inflates a new row only when
    // convertView is null.
    View v = convertView;
    if (v == null) {
      v = LayoutInflater.from(getContext()).inflate(R.layout.list_view_item, null);
    }

    ListDto p = getItem(position);
      // A non-zero printed flag selects the printed background, and zero selects the normal one.
      if(p.getIsPrinted() != null){
          if(p.getIsPrinted() != Byte.valueOf("0")){
              v.findViewById(R.id.inBackground).setBackgroundResource((R.drawable.printed));
          }else{
              v.findViewById(R.id.inBackground).setBackgroundResource((R.drawable.background));
          }
      }
    if (p != null) {
      TextView fuelText = v.findViewById(R.id.fuelText);
      TextView dispenserText = v.findViewById(R.id.disText);
      TextView qtyText = v.findViewById(R.id.qtyText);
      TextView totalText = v.findViewById(R.id.totalText);
      TextView printedText = v.findViewById(R.id.isPrinted);

      // Each view is filled only if the layout contains its id, so a missing one is skipped.
      if (fuelText != null) {
        fuelText.setText(p.getFuelName());
      }

      if (dispenserText != null) {
        dispenserText.setText(p.getDispenserId());
      }

      if (qtyText != null) {
        qtyText.setText(String.valueOf(p.getTotalLitre()));
      }

      if (totalText != null) {
        totalText.setText(String.valueOf(p.getTotalAmount()));
      }

      if (printedText != null) {
        if(p.getIsPrinted() != null)
        printedText.setText(p.getIsPrinted().toString());
      }
    }
    return v;
  }
}
