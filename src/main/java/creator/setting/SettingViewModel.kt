/*
 * Holds a model's setting choices (resolution, duration, speed) and the current pick for each, as
 * a map in selectedValues that the list adapter reads. bindModel is the entry point: it looks up
 * the model's control, builds one row per non-null option list, seeds the picks, then shows the
 * rows or an error page. updateSetting later changes one pick, and publishValues is the single
 * path that writes selectedValues and optionally redraws the list.
 */
package creator.setting

import androidx.lifecycle.MutableLiveData
import app.create.SettingOption
import app.log.Logger
import app.paging.ErrorState
import app.paging.PageViewModel
import app.paging.TextState
import app.payment.model.ModelControl
import app.payment.model.ModelSetting
import app.payment.model.UserEquityData
import app.util.orDefault
import app.util.setValueSafe
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.resString as getString
import app.list.ListAdapter
import panel.ParamDraft
import panel.RefreshView

class SettingViewModel : PageViewModel() {
    val selector : ListAdapter = ListAdapter()


    val selectedValues: MutableLiveData<Map<ParamDraft, Long>> = MutableLiveData()

    /**
     * Each key prefers the option whose id equals targetSetting's value, else the first option
     * flagged default, else stays absent; e.g. resolution ids [1,2,3] with 2 flagged: target 3
     * gives 3, target 5 gives 2.
     */
    fun computeTargetSelect(modelControl: ModelControl, targetSetting: SettingOption?): Map<ParamDraft, Long> {
        Logger.log("SettingTabFragment") {
            "computeTargetSelect modelControl: $modelControl targetSelectSetting:$targetSetting"
        }
        val targetSelected = mutableMapOf<ParamDraft, Long>()
        (modelControl.resolutions?.firstOrNull {
            it.getTypeId() == targetSetting?.resolutions
        }?.getTypeId()
            ?: modelControl.resolutions?.firstOrNull {
                // The flag is compared to true so a null flag counts as not default.
                it.isDefaultSelect() == true
            }?.getTypeId())
            ?.let { targetSelected[ParamDraft.RESOLUTION] = it }
        (modelControl.durations?.firstOrNull {
            it.getTypeId() == targetSetting?.durations
        }?.getTypeId()
            ?: modelControl.durations?.firstOrNull {
                it.isDefaultSelect() == true
            }?.getTypeId())
            ?.let { targetSelected[ParamDraft.DURATION] = it }
        (modelControl.modes?.firstOrNull {
            it.getTypeId() == targetSetting?.modes
        }?.getTypeId()
            ?: modelControl.modes?.firstOrNull {
                it.isDefaultSelect() == true
            }?.getTypeId())
            ?.let { targetSelected[ParamDraft.SPEED] = it }
        return targetSelected
    }

    fun updateSetting(type: ParamDraft, setting: ModelSetting) {
        // Works on a copy so the map already in selectedValues is never changed in place and
        // observers get a new map.
        val target = selectedValues.value?.toMutableMap() ?: mutableMapOf()
        val draft = target[type]
        if (draft == null) {
            target[type] = setting.getTypeId().orDefault()
        } else {
            // An equal id leaves the map as it was, but it is still republished with a redraw
            // below.
            if (draft != setting.getTypeId()) {
                target[type] = setting.getTypeId().orDefault()
            }
        }
        publishValues(target)
    }

    fun bindModel(data: UserEquityData, modelId: String, targetSetting: SettingOption?) {
        // Takes the first control with this modelId; with none, the page shows an error and the
        // adapter and selections keep their old values.
        val control = data.modelControl.find { it.modelId == modelId }
        if (control == null) {
            pageState.setValueSafe(ErrorState())
            return
        }

        // Row order is resolution, duration, speed; a null list omits its row, an empty list still
        // adds one.
        val items = buildList {
            control.resolutions?.let { item ->
                add(
                    RefreshView.RefreshViewDefaults(
                        getString(CreatorRes.CreatorStringKeys.setting_resolution),
                        ParamDraft.RESOLUTION,
                        item
                    )
                )
            }
            control.durations?.let { item ->
                add(
                    RefreshView.RefreshViewDefaults(
                        getString(CreatorRes.CreatorStringKeys.setting_duration),
                        ParamDraft.DURATION,
                        item
                    )
                )
            }
            control.modes?.let { item ->
                add(RefreshView.RefreshViewDefaults(getString(CreatorRes.CreatorStringKeys.setting_speed), ParamDraft.SPEED, item))
            }
        }
        val defaultSelected = computeTargetSelect(control, targetSetting)
        // An empty result is not published, so earlier selections stay in selectedValues.
        if (defaultSelected.isNotEmpty()) {
            // Redraw is skipped here because the adapter is refreshed once, right after its rows
            // are set.
            publishValues(defaultSelected, false)
        }
        selector.items = items
        selector.notifyDataSetChanged()
        // No rows means an error page even when the control was found.
        pageState.setValueSafe(if (items.isEmpty()) ErrorState() else TextState())
    }

    /**
     * callback false only skips the adapter refresh; the value is still set.
     */
    fun publishValues(selectValues: Map<ParamDraft, Long>, callback: Boolean = true) {
        selectedValues.setValueSafe(selectValues)
        if (callback) {
            selector.notifyDataSetChanged()
        }
    }
}
