/*
 * Turns a creator selection or a generated asset into a CreateInitParam plus an Extra, and decides
 * whether the reference image stays on the param or moves into a PendingReferImage. The two
 * protocol-gated types, A2I and S2V, drive both isSupportedCreateType and isTypeEnabled. The asset
 * path moves the image out only while that type's protocol is still unconfirmed.
 */
package app.creator2

import app.create.CreateInitParam
import app.create.CreateType
import app.create.CreatorParam
import app.create.Extra
import app.create.PendingReferImage
import app.create.fromSelection
import app.create.resolveType
import app.create.toImageParam
import app.media.GenerateAssetBean
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import ugc.repo.UgcRepo

fun buildCreatorResult(creatorParam: CreatorParam): Pair<CreateInitParam, Extra> {
    val createParam = fromSelection(creatorParam)
    // For A2I and S2V the image is taken off createParam (set to null) and carried in Extra with
    // needBrariTor = true. Other types keep it on the param and get no pending image.
    val pendingImage = creatorParam.takeIf {
        isSupportedCreateType(creatorParam.type)
    }?.let {
        createParam.image?.also {
            createParam.image = null
        }
    }
    return createParam to Extra(
        pendingReferImage = pendingImage?.let { PendingReferImage(image = it, needBrariTor = true) },
        activityHashTag = creatorParam.extra?.activityHashTag,
        modelId = creatorParam.extra?.modelId
    )
}

fun isSupportedCreateType(createType: CreateType): Boolean {
    return when (createType) {
        CreateType.A2I,
        CreateType.S2V -> true
        else -> false
    }
}

fun buildCreateParamsFromAsset(generateAssetBean: GenerateAssetBean): Pair<CreateInitParam, Extra?> {
    val createType = generateAssetBean.resolveType()
    val param = generateAssetBean.toImageParam(createType, ClaymoreServiceLoader.loadFirst(
        WalletPageHost::class.java).eventData.value ).let {
        isTypeEnabled(createType) to it
    }
    // The image is detached only when the type's protocol is unconfirmed, e.g. an A2I asset before
    // hasConfirmS2IProtocol is set. In every other case Extra is null and the image stays on the
    // param.
    if (!param.first && param.second.image != null) {
        val image = param.second.image!!
        param.second.image = null
        val extra = Extra(
            PendingReferImage(
                image = image,
                needBrariTor = false
            )
        )
        return param.second to extra
    }
    return param.second to null
}

/**
 * Types other than A2I and S2V need no confirmation and always count as enabled.
 */
fun isTypeEnabled(createType: CreateType) = when(createType) {
    CreateType.A2I -> {
        UgcRepo.hasConfirmS2IProtocol
    }
    CreateType.S2V -> {
        UgcRepo.hasConfirmS2vProtocol
    }
    else -> true
}
