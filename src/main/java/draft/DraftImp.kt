/*
 * Keeps one JSON-serialized CreateInitParam draft per creation type in an MMKV store whose ID
 * includes the suffix, so each suffix has its own drafts. Each of the four supported types maps to
 * its own string key through a delegated property. Saving serializes with toJson2, querying parses
 * with Gson on the IO dispatcher, and clearing writes an empty string. AGENT_TEMPLATE has no key.
 */
package draft

import app.create.CreateInitParam
import app.create.CreateType
import app.executor2.AppDispatchers
import app.util.getGson
import app.util.toJson2
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kv.PrimitiveKvDelegate

class DraftImp(private val suffix: String) {
    /**
     * Instances built with the same suffix open the same store ID, so one instance reads drafts
     * written by an earlier one.
     */
    private val mmkv = MMKV.mmkvWithID("moss_creator_draft_$suffix")

    /**
     * Each delegate binds one key in mmkv with an empty-string default, and the properties below
     * read and write through them.
     */
    private val t2vDelegate = PrimitiveKvDelegate(String::class, mmkv, "draft_t2v", "")
    private val i2vDelegate = PrimitiveKvDelegate(String::class, mmkv, "draft_i2v", "")
    private val s2vDelegate = PrimitiveKvDelegate(String::class, mmkv, "draft_s2v", "")
    private val a2iDelegate = PrimitiveKvDelegate(String::class, mmkv, "draft_a2i", "")

    private var  draftT2v by t2vDelegate
    private var draftI2v by i2vDelegate
    private var draftS2v by s2vDelegate
    private var draftA2i by a2iDelegate

    fun getSuffix(): String {
        return suffix
    }

    /**
     * Runs synchronously on the caller's thread and overwrites any earlier draft of the same type;
     * AGENT_TEMPLATE is ignored.
     */
    fun saveDraft(createType: CreateType, data: CreateInitParam) {
        when (createType) {
            CreateType.T2V -> {
                draftT2v = data.toJson2()
            }

            CreateType.I2V -> {
                draftI2v = data.toJson2()
            }

            CreateType.S2V -> {
                draftS2v = data.toJson2()
            }

            CreateType.A2I -> {
                draftA2i = data.toJson2()
            }

            CreateType.AGENT_TEMPLATE -> {

            }
        }
    }

    /**
     * Returns null for AGENT_TEMPLATE, and also when the stored text cannot be parsed, because any
     * exception from Gson is caught rather than passed to the caller.
     */
    suspend fun queryDraft(type: CreateType): CreateInitParam? {
        return withContext(AppDispatchers.io) {
            val result = when (type) {
                CreateType.T2V -> {
                    draftT2v
                }

                CreateType.I2V -> {
                    draftI2v
                }

                CreateType.S2V -> {
                    draftS2v
                }

                CreateType.A2I -> {
                    draftA2i
                }

                CreateType.AGENT_TEMPLATE -> {
                    null
                }
            }
            if (result != null) {
                try {
                    // The anonymous TypeToken subclass gives Gson the full target type to build a
                    // CreateInitParam.
                    getGson().fromJson(result, object : TypeToken<CreateInitParam>() {}.type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Writes synchronously on the caller's thread, so a query or save made right after sees the
     * cleared draft.
     */
    fun clearDraft(createType: CreateType) {
        run {
            when (createType) {
                CreateType.T2V -> {
                    draftT2v = ""
                }

                CreateType.I2V -> {
                    draftI2v = ""
                }

                CreateType.S2V -> {
                    draftS2v = ""
                }

                CreateType.A2I -> {
                    draftA2i = ""
                }

                CreateType.AGENT_TEMPLATE -> {

                }
            }
        }
    }


}
