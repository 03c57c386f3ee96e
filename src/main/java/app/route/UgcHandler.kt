/*
 * Routes creation URIs to the creator page. A host containing "create" takes its create type from
 * the "page" query. A host containing "agent" handles only the "template" page, which needs a
 * template ID. Both handlers find a FragmentActivity from the context or the foreground activity,
 * build a CreatorParam and pass it to launchCreate. launchCreate treats that activity as the route
 * activity, asks for login, opens the page only when login succeeds, and finishes the activity
 * either way.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.create.CreateType
import app.create.CreatorParam
import app.create.Extra
import app.sequence.ClaymoreServiceLoader
import app.util.AppFrontBackHelper
import buildinfo.creator.CreateModule
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.common.util.findFragmentActivity
import page.PageInfo

class UgcHandler : RouteInterceptor {
    override fun handleUri(context: Context, uri: Uri): Boolean {
        return when {
            // The conditions are checked in order, so a host containing both "create" and "agent"
            // goes to handleCreateUri.
            uri.host?.contains("create") == true -> {
                handleCreateUri(context, uri)
            }

            uri.host?.contains("agent") == true -> {
                handleAgentUri(context, uri)
            }

            else -> false
        }

    }

    fun handleAgentUri(context: Context, uri: Uri): Boolean {
        // Leaves the URI unhandled when neither the context nor the current foreground activity is
        // a FragmentActivity.
        val fm = context.findFragmentActivity() ?: (AppFrontBackHelper.getCurrentActivity() as? FragmentActivity)
            ?: return false
        val pageName = uri.getQueryParameter("page") ?: return false
        return when {
            // Matching ignores case, so "Template" and "TEMPLATE" both qualify; any other page
            // name is unhandled.
            pageName.equals("template", true) -> {
                // A template URI without templateID returns false before anything is launched.
                val templateId = uri.getQueryParameter("templateID") ?: return false
                val activityTag = uri.getQueryParameter("activityTag")
                launchCreate(
                    fm, CreatorParam(
                        type = CreateType.AGENT_TEMPLATE,
                        agentTemplateID = templateId,
                        extra = Extra(activityHashTag = activityTag)
                    ),
                    null
                )
                true
            }

            else -> false
        }
    }

    fun handleCreateUri(context: Context, uri: Uri): Boolean {
        val fm = context.findFragmentActivity() ?: (AppFrontBackHelper.getCurrentActivity() as? FragmentActivity)
            ?: return false
        // When fromValue yields null for the "page" value, the URI is unhandled.
        val createType = CreateType.fromValue(uri.getQueryParameter("page")) ?: return false
        val activityTag = uri.getQueryParameter("activityTag")
        val modelId = uri.getQueryParameter("modelId")
        launchCreate(
            fm, CreatorParam(
                type = createType,
                extra = Extra(activityHashTag = activityTag, modelId = modelId)
            ),
            null
        )

        return true
    }

    fun launchCreate(context: Context, param: CreatorParam, pageInfo: PageInfo?) {
        val routeActivity = context as RouteActivity
        // Clearing the pending finish before requireLogin leaves finishing to the login callback
        // below.
        routeActivity.clearPendingFinish()
        routeActivity.requireLogin(null, null, action = {
            if (it) {
                ClaymoreServiceLoader.loadFirst(CreateModule::class.java)
                    .openCreatePage(context, param, pageInfo)
            }
            routeActivity.finish()
        })
    }
}
