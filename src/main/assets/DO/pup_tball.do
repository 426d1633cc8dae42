# power_4 banner: one growing, fading particle
texture /DO/tex/glow.png
loop 0
emit 0
burst 1
rate 0
life 900
speed 0 0
angle 0 0
gravity 0
size 3 4
color E028AA46 0028AA46
area 0 0
additive 0
follow 1
