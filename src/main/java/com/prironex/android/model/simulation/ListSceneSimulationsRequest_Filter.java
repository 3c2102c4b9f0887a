package com.prironex.android.model.simulation;

import java.io.Serializable;

/**
 * Scene simulation filter.
 */
public class ListSceneSimulationsRequest_Filter implements Serializable {
}
