/*
 * Lists numbered validation steps in a RecyclerView. Each row from the validation_step layout
 * shows an icon loaded by Glide from the step's icon path, the step's instruction text, and a
 * label built from a translated prefix plus the 1-based position. Binding reads colours and
 * translations from the host `AbstractActivity`, so the adapter must be created with such an
 * activity as its context.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.pojo.map.pos.ValidationStep
import group.flowbird.mpp.translation.model.MTextView
import java.util.Locale

class ValidationStepsAdapter(private val context: Context, val items: ArrayList<ValidationStep>) : RecyclerView.Adapter<ValidationStepsAdapter.ViewHolder>() {
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside `items` are ignored, so indexing below cannot throw.
        if (position < 0 || position >= itemCount) return // Check bounds
        // Without an `AbstractActivity` there are no `uiParams` or translations, so nothing in the
        // row is set.
        val activity = context as? AbstractActivity ?: return
        val data = items[position]
        Glide.with(activity)
            .load(data.icon.path)
            .placeholder(NoTitleActivity.getImagePlaceholder(activity, activity.uiParams.primary100))
            .fitCenter()
            .into(holder.icon)
        
        holder.text.text = data.instructions
        // The step number is the position plus one. For position 2 the label reads the translated
        // `arrive_details_step` text followed by " 3". The translated text is joined into the
        // format pattern itself, and `%d` is filled using the default locale's digits.
        holder.label.text = String.format(Locale.getDefault(), activity.getTranslatedString(R.string.arrive_details_step) + " %d", position + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.validation_step, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Caches the icon, instruction text and label views so each bind only assigns values.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.step_icon)
        val text: MTextView = itemView.findViewById(R.id.step_text)
        val label: MTextView = itemView.findViewById(R.id.step_label)
    }
}
