package com.prironex.android.model.simulation;

import java.io.Serializable;

/**
 * Scene simulation mock test filter.
 */
public class ListSceneSimulationMockTestRequest_Filter implements Serializable {
}
