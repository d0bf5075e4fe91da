/*
 * Names a list of audio alert entries as its own type.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.model

class AudioAlertConfig : ArrayList<AudioAlertConfigItem>()
