/*
 * Describes a resource type and lists its actions twice: once as bare ids in actionIds and once as
 * full Action objects.
 */
package com.valdetra.userManagement.dto;

import java.util.List;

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
public class ResourceType {
    private Long id;
    private String type;
    private String description;
    private List<Long> actionIds;
    private List<Action> actions;
}
