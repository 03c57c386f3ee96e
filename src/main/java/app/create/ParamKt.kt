/*
 * Turns a generated asset record, or an optional selection, into a CreateInitParam. For an asset,
 * the caller's type decides how the reference image is built, and resolveType() decides the
 * returned type. The user's model control entry supplies the setting costs.
 */
package app.create

import account2.AccountManager
import app.media.AssetType as AssetType2
import app.media.GenerateAssetBean
import app.payment.model.UserEquityData

internal fun GenerateAssetBean.resolveType(): CreateType {
    // 模板类型统一按智能体模板处理，其余按 createType 匹配，匹配不到时默认 I2V
    val generatorType = if (generatorType2 == AssetType2.TEMPLATE.value) {
        CreateType.AGENT_TEMPLATE
    } else {
        // An id that matches no entry falls back to I2V.
        CreateType.entries.find { it.id == createType } ?: CreateType.I2V
    }
    return generatorType
}

internal fun GenerateAssetBean.toImageParam(createType: CreateType, userEquity: UserEquityData?): CreateInitParam {
    // This is null when there is no equity data or no entry matches modelID, and then every
    // setting value below is null.
    val modelControl = userEquity?.modelControl?.find { it.modelId == modelID }
    val image = when (createType) {
        CreateType.A2I -> {
            val file = originFiles.firstOrNull()
            file?.let { Image(it.id, it.url, it.type, promptImgURL, it.characterId, true) }
        }

        else -> {
            // 角色回填参考图，只给自己的角色
            val file = originFiles.firstOrNull()
            // Because && binds tighter than ||, the image is dropped when there is no file, or for
            // S2V when the asset's owner is not the current user.
            if (createType == CreateType.S2V && userId != AccountManager.user.value?.deRealUserId || file == null) {
                null
            } else {
                Image(
                    file.id,
                    file.url,
                    file.type,
                    promptImgURL,
                    file.characterId,
                    createType == CreateType.S2V
                )
            }
        }
    }
    // The returned type comes from resolveType() and shadows the parameter, which only chose how
    // the image was built.
    val createType = resolveType()
    // Agent templates carry neither an image nor a description.
    val isAgent = createType == CreateType.AGENT_TEMPLATE
    val settingOption = SettingOption(
        durations = modelControl?.findDurationCost(duration.toString()),
        resolutions = modelControl?.findResolutionCost(resolution.toString()),
        modes = null,
        aspectRatios = modelControl?.findAspectRatioCost(aspectRatio)
    )
    val imgSetting = ImageSetting(aspectRatio)
    return CreateInitParam(
        type = createType,
        image = if (isAgent) null else image,
        desc = if (isAgent) null else desc,
        videoModelId = modelID,
        useAutoPrompt = !useOriginPrompt,
        serverExtra = extra,
        videoSetting = settingOption,
        imageSetting = imgSetting,
        agentTemplateID = agentTemplateId2
    )
}

/**
 * 由 CreatorParam 构建初始化参数，为空时返回默认参数
 */
fun fromSelection(creatorParam: CreatorParam?): CreateInitParam {
    // A present selection always gets no description and has auto prompt turned on.
    return if (creatorParam != null) {
        CreateInitParam(
            type = creatorParam.typeValue,
            image = creatorParam.imageValue,
            desc = null,
            videoModelId = creatorParam?.extraValue?.modelIdValue,
            nativeExtra = NativeExtra(activityTag = creatorParam?.extraValue?.activityHashTagValue),
            useAutoPrompt = true,
            agentTemplateID = creatorParam.agentTemplateID
        )
    } else {
        CreateInitParam.createDefault()
    }
}
