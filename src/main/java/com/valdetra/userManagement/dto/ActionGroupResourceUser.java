/*
 * Holds the status of each action, keyed by action id, for one group, resource type and user, plus
 * a resource id that may be null.
 */
package com.valdetra.userManagement.dto;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ActionGroupResourceUser {
    private Map<Long,Status> actions;
    private long groupId;
    private long resourceTypeId;
    private long userId;
    private Long resourceId;
}
