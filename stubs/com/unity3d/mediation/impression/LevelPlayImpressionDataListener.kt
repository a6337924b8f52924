// Stand-in for Unity LevelPlay's impression-data listener type (com.unity3d.mediation.impression.LevelPlayImpressionDataListener).
package com.unity3d.mediation.impression

interface LevelPlayImpressionDataListener
